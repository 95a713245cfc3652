/*
 * Turns a list of maps, each holding an id, a label and an isCheck flag, into checkbox rows for an
 * Android list, and gathers the ids of rows flagged "1". getView and getCheckedIds read the same
 * map keys from KEYS.
 */
package com.norlanix.nBJ.setting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.ArrayList;
import java.util.Map;

public final class CheckBoxAdapter extends BaseAdapter{

	public Activity activity;
	LayoutInflater inflater; // 布局渲染器
	public ArrayList items;
	/**
	 * Both methods look keys up by position: 0 is the id, 1 the label, 2 the check flag.
	 */
	public final static String KEYS[] = {"id", "txt", "isCheck" };
	public CheckBoxAdapter(Activity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity); // 将XML实例化为View
	}

	public final ArrayList getCheckedIds() {
		ArrayList ids = new ArrayList();
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				Map map = (Map) items.get(i);
				// Only the exact string "1" counts as checked; a missing key, null or any other
				// value does not.
				if ("1".equals(map.get(KEYS[2]))) {
					ids.add((String) map.get(KEYS[0]));
				}
			}
		}
		return ids;
	}
	
	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as its id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		Map map = (Map) items.get(position);

		// A recycled row is reused as is, so only a fresh row is inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_checkbox_setting, null);
		}
		
		TextView txtView = (TextView) convertView.findViewById(R.id.checkboxlistitem_setting_textview);
		CheckBox cboxView = (CheckBox) convertView.findViewById(R.id.checkboxlistitem_setting_checkbox);
		txtView.setText((CharSequence) map.get(KEYS[1]));
		// A recycled row keeps the last row's selection, so every branch sets it explicitly.
		if (map.containsKey(KEYS[2])) {
			Object check = map.get(KEYS[2]);
			if ("1".equals(check)) {
				cboxView.setSelected(true);
			} else {
				cboxView.setSelected(false);
			}
		} else {
			cboxView.setSelected(false);
		}
		return convertView;
	}

}
