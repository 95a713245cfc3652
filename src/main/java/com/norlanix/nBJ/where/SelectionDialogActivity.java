/*
 * Shows a titled single-choice list built from a JSON array passed in the launching intent, with a
 * synthetic "all" row on top. initViews copies the "title" and "data" extras into fields, and
 * initData reads both when building the rows, so the extras must be read first. The row list is
 * shared by the RadioButtonListAdapter and SelectionItemClickListener, so position 0 is always the
 * "all" row and position n is JSON entry n-1. Closing with the button goes to
 * SelectionCancelListener, and Back returns RESULT_CANCELED.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.adapter.RadioButtonListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionDialogActivity extends BaseActivity{

	TextView titleView;
	ListView listView;
	ImageButton closeButton;
	
	/**
	 * JSON array text from the "data" extra; each element needs "id" and "name".
	 */
	private String data;
	
	/**
	 * Shown as the header, and also used to label the "all" row.
	 */
	String title;
	@Override
	public final void initViews() {
		Bundle extras = getIntent().getExtras();
    	// Each key is optional; a missing one leaves its field unset.
    	if(extras != null){
    		if(extras.containsKey("title")){
    			this.title = extras.getString("title");
    		}
    		if(extras.containsKey("data")){
    			this.data = extras.getString("data");
    		}
    	}
	}

	@Override
	public final void initData() {


		setContentView(R.layout.activity_baseselectlist);
		titleView = (TextView) findViewById(R.id.text_title_baseselectlist);
		listView = (ListView) findViewById(R.id.listview_baseselectlist);
		closeButton = (ImageButton) findViewById(R.id.btnclose_dialogtitlebar_baseselectlist);
		
		
		titleView.setText(title);

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// The "all" row is added only after data parses as an array, so text that does not parse
		// leaves the list empty.
		try {
			JSONArray regionJSON = new JSONArray(data);
			Map map = new HashMap();
			// The "all" row uses id "0". For example, a title of "选择地区" gives "全部" + "地区" =
			// "全部地区".
			map.put(RadioButtonListAdapter.keys[0], "0");
			map.put(RadioButtonListAdapter.keys[1], "全部" + title.substring(2));
			// The third column starts at "0" for every row, the "all" row included.
			map.put(RadioButtonListAdapter.keys[2], "0");
			items.add(map);
			// An entry missing "id" or "name" ends the loop, keeping the "all" row and the entries
			// before it.
			for (int i = 0; i < regionJSON.length(); i++) {
				JSONObject entry = regionJSON.getJSONObject(i);
				Map row = new HashMap();
				row.put(RadioButtonListAdapter.keys[0], entry.getString("id"));
				row.put(RadioButtonListAdapter.keys[1], entry.getString("name"));
				row.put(RadioButtonListAdapter.keys[2], "0");
				items.add(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.setAdapter(new RadioButtonListAdapter(this, items));
		listView.setOnItemClickListener(new SelectionItemClickListener(this, items));
		closeButton.setOnClickListener(new SelectionCancelListener(this));
		
	}

	@Override
	public final void bindListeners() {

	}

	@Override
	public final void onBackPressedAction() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
