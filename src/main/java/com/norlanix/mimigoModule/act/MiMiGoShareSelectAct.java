/*
 * Shows a titled list of share targets passed in the launching intent and returns the picked one
 * to the caller. onCreate reads the extras, sizes the list to its item count and wires the click
 * listeners. A row tap marks that row, copies its fields into the result intent and finishes with
 * code 9250, while the close button or back key finishes with -9250 and no data. The static
 * isClosing flag is false while the screen is open and becomes true again on each exit path.
 */
package com.norlanix.mimigoModule.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.mimigoModule.adapter.ShareListAdapter;
import com.norlanix.mimigoModule.po.MiMiGoShareItemPo;

import java.util.ArrayList;

public class MiMiGoShareSelectAct extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static boolean isClosing = true;
	
	RelativeLayout bgLayout;
	ImageButton closeButton;
	TextView titleView;
	ListView listView;
	ShareListAdapter adapter;
	
	ArrayList items;
	String title;
	String remark;
	int bgRes;
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.btn_close) {
			cancelAndClose();
		}
	}

	private void cancelAndClose() {
		isClosing = true;
		setResult(-9250);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_mimigo_share_list);
		
		Bundle bundle = getIntent().getExtras();
		// Every extra is optional, but getExtras must return a bundle; a missing bg leaves bgRes
		// at 0, which is still passed to getDrawable below.
		if (bundle.containsKey("data")) {
			items = bundle.getParcelableArrayList("data");
		}
		
		if (bundle.containsKey("remark")) {
			remark = bundle.getString("remark");
		}
		
		if (bundle.containsKey("titleName")) {
			title = bundle.getString("titleName");
		}
		
		if (bundle.containsKey("bg")) {
			bgRes = bundle.getInt("bg");
		}
		
		// bind view
	 	bgLayout = (RelativeLayout) findViewById(ViewIds.layout_bg);
	 	closeButton = (ImageButton) findViewById(ViewIds.btn_close);
	 	listView = (ListView) findViewById(ViewIds.listview_list);
	 	titleView = (TextView) findViewById(ViewIds.text_title);
	 	
	 	// set up view 
	 	isClosing = false;
	 	bgLayout.setBackgroundDrawable(this.getResources().getDrawable(bgRes));
	 	titleView.setText(title);
	 	adapter = new ShareListAdapter(this, items);
	 	listView.setAdapter(adapter);
	 	
	 	// set listview height
	 	int height = 5 + 1 * (int)this.getResources().getDimension(DimenRes.itemlist_height);
	 	if (items != null && items.size() > 0) {
	 		if (items.size() < 7) {
	 			height = 15 + items.size() * (int)this.getResources().getDimension(DimenRes.itemlist_height);
	 		} else {
	 			height = 15 + 7 * (int)this.getResources().getDimension(DimenRes.itemlist_height);
	 		}
	 	}
	 	
	 	ViewGroup.LayoutParams params = listView.getLayoutParams();
	 	params.height = height;
	 	listView.setLayoutParams(params);
	 	
	 	listView.setOnItemClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each item's flag is reset to "0" and the tapped one set to "1" before the adapter
		// refreshes, so exactly one item carries "1".
		if (adapter != null && adapter.getCount() > 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				((MiMiGoShareItemPo)adapter.getItem(i)).setImageUrl("0");
			}
			
			((MiMiGoShareItemPo)adapter.getItem(position)).setImageUrl("1");
			adapter.notifyDataSetChanged();
		}
		
		// The launching intent is reused as the result data; the item sent back is whichever one
		// the adapter reports as checked, and its link goes out under item_remark along with the
		// original remark extra.
		Intent intent = getIntent();
		MiMiGoShareItemPo item = (MiMiGoShareItemPo)adapter.getItem(adapter.getCheckedPosition());// selected item

		intent.putExtra(ShareListAdapter.KEYS[0], item.getTitle());
		intent.putExtra(ShareListAdapter.KEYS[1], item.getContent());
		intent.putExtra("item_remark", item.getLinkUrl());
		intent.putExtra("remark", remark);

		isClosing = true;
		setResult(9250, intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			cancelAndClose();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
