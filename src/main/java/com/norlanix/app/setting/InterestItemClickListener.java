/*
 * Flips the selected flag of the tapped interest row in the activity's row maps between "1" and
 * "0", then redraws the list.
 */
package com.norlanix.app.setting;

import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.setting.adapter.CheckBoxAdapter;

import java.util.HashMap;

final class InterestItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingActivity activity;
	
	InterestItemClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		HashMap checkedMap = (HashMap) activity.interestItems.get(position);
		// A missing flag or any value other than "1" counts as unchecked, so the first tap always
		// sets it to "1".
		if (checkedMap.containsKey(CheckBoxAdapter.KEYS[2])
				&& "1".equals(checkedMap.get(CheckBoxAdapter.KEYS[2]))) {
			checkedMap.put(CheckBoxAdapter.KEYS[2], "0");
		} else {
			checkedMap.put(CheckBoxAdapter.KEYS[2], "1");
		}
		// The adapter reads the same maps, so the change only shows after this refresh.
		this.activity.interestAdapter.notifyDataSetChanged();
	}
}
