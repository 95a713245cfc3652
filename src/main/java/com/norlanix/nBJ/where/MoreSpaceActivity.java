/*
 * Shows a list of regions parsed from a JSON array stored under the "pref.region_data" preference,
 * and hands each tapped row to DistrictItemClickListener. Each row map carries a region's id and
 * name under MoreSpaceAdapter's key names. The same items list goes to both the adapter and the
 * click listener, so a row's position in the list view indexes the matching map.
 */
package com.norlanix.nBJ.where;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.adapter.MoreSpaceAdapter;
import com.norlanix.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreSpaceActivity extends BaseActivity{
    //标题
    Button backButton;
    TextView titleView;
	/**
	 * Filled with one row per region; its item clicks go to DistrictItemClickListener.
	 */
	ListView listView;		//地区列表视图
    @Override
	public final void initViews() {

	}

	@Override
	public final void initData() {
		
		
		setContentView(R.layout.activity_more_space);
		
		//标题设置
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		listView = (ListView) findViewById(R.id.listview_more_space);

		
		backButton.setOnClickListener(new FinishOnClickListener(this));
		titleView.setText("更多");
		////////////////加载区域数据//////////////
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		
		// If the stored string is not a JSON array, nothing is added and the list shows empty. An
		// element without "id" or "name" stops the loop there, keeping only the rows before it.
		try {
			JSONArray regionJSON = new JSONArray(
					PreferenceHelper.getStringOrEmpty(this, "pref.region_data"));
			for (int i = 0; i < regionJSON.length(); i++) {
				JSONObject region = regionJSON.getJSONObject(i);
				Map map = new HashMap();
				map.put(MoreSpaceAdapter.keys[0], region.getString("id"));
				map.put(MoreSpaceAdapter.keys[1], region.getString("name"));
				items.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MoreSpaceAdapter regionAdapter = new MoreSpaceAdapter(items, this);
		listView.setAdapter(regionAdapter);
		listView.setOnItemClickListener(new DistrictItemClickListener(this, items));
		
	}

	@Override
	public final void bindListeners() {

	}

	@Override
	public final void onBackPressedAction() {
		// Back reports RESULT_OK rather than RESULT_CANCELED to the caller.
		setResult(RESULT_OK);
		finish();
	}
}
