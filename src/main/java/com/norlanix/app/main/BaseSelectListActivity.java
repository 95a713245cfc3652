/*
 * Shows a titled single-choice list passed in by the caller and reports the chosen row. initViews
 * copies the "data" and "titleName" extras into fields, and initData then hands them to the title
 * view and a SelectRadioAdapter. A row tap returns that row's key, while both the close button and
 * back cancel.
 */
package com.norlanix.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.app.main.adapter.SelectRadioAdapter;
import com.norlanix.mimigo.model.SelectRadioPo;
import com.norlanix.nBJ.R;

import java.util.ArrayList;

/** Picks one item of the list in extra "data"; returns result 1 with its id under SelectRadioAdapter.keys[0]. */
public class BaseSelectListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	TextView titleView;
	ListView listView;
	ImageButton closeButton;

	/**
	 * Each element is cast to SelectRadioPo when its row is tapped, so the list must hold only
	 * that type.
	 */
	ArrayList items;
	String titleName;

	@Override
	public final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			items = extras.getParcelableArrayList("data");
			titleName = extras.getString("titleName");
		}
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_baseselectlist);
		titleView = (TextView) findViewById(R.id.text_title_baseselectlist);
		listView = (ListView) findViewById(R.id.listview_baseselectlist);
		closeButton = (ImageButton) findViewById(R.id.btnclose_dialogtitlebar_baseselectlist);

		titleView.setText(titleName);
		SelectRadioAdapter adapter = new SelectRadioAdapter(this, items);
		listView.setAdapter(adapter);
		// A negative index means no row is checked, so the list keeps its top position.
		if (adapter.findCheckedIndex() >= 0) {
			listView.setSelection(adapter.findCheckedIndex());
		}
		listView.setOnItemClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = getIntent();
		// This reuses the launching intent, so its original extras go back to the caller along
		// with the chosen key.
		intent.putExtra(SelectRadioAdapter.keys[0], ((SelectRadioPo) items.get(position)).getKey());
		setResult(1, intent);
		finish();
	}

	@Override
	public final void onClick(View view) {
		onBackPressedAction();
	}

	@Override
	public final void bindListeners() {
	}

	@Override
	public final void onBackPressedAction() {
		// Result 0 with no data tells the caller that nothing was chosen.
		setResult(0);
		finish();
	}
}
