/*
 * Handles a tap on a district row by copying that row's id and name into a Bundle and passing it
 * to WhereListActivity, while NavigationUtils closes the current activity.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.where.adapter.MoreSpaceAdapter;
import com.norlanix.util.NavigationUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 区域选择事件
 */
final class DistrictItemClickListener implements AdapterView.OnItemClickListener 
{
	final MoreSpaceActivity activity;
	
	/**
	 * Each element must be a HashMap whose values under MoreSpaceAdapter.keys[0] and keys[1] are
	 * Strings, otherwise the casts in onItemClick throw ClassCastException.
	 */
	private final List items;
	
	DistrictItemClickListener(MoreSpaceActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}
		
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("keyworddistrictID", (String)((HashMap)this.items.get(position)).get(MoreSpaceAdapter.keys[0]));
		bundle.putString("keyworddistrict", (String)((HashMap)this.items.get(position)).get(MoreSpaceAdapter.keys[1]));
		
		NavigationUtils.startActivityWithExtrasAndFinish(this.activity, WhereListActivity.class, bundle);
	}
}
