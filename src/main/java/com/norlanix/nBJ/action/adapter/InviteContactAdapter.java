/*
 * Backs a contact-invite list with check boxes, where each row is a map keyed by the keys array
 * and the isCheck entry holds "1" for checked and anything else for unchecked. getView draws that
 * flag and attaches a click listener to each row, selectAll and deselectAll rewrite the flag on
 * every row and refresh the list, and the two getChecked methods read it back in list order.
 */
package com.norlanix.nBJ.action.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InviteContactAdapter extends BaseAdapter {

	Activity activity;
	ArrayList items;
	
	LayoutInflater inflater;
	Resources resources;
	
	public InviteContactAdapter(Activity activity, ArrayList data) {
		this.activity = activity;
		this.items = data;
		
		resources = activity.getResources();
		inflater = LayoutInflater.from(this.activity);
	}
	
	/**
	 * Returns the phoneNumber values of checked rows in list order; a null or empty list gives an
	 * empty result.
	 */
	public final List getCheckedPhoneNumbers() {
		List result = new ArrayList();
		if(items==null||items.size()<=0) return result;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			if("1".equals(data.get(keys[2]))){
				result.add((String)data.get(keys[3]));
			}
		}
		return result;
	}
	
	/**
	 * Runs the same scan as getCheckedPhoneNumbers but collects row indices as Integers, so flags
	 * "1","0","1" give [0, 2].
	 */
	public final ArrayList getCheckedPositions() {
		ArrayList result = new ArrayList();
		if(items==null||items.size()<=0) return result;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			if("1".equals(data.get(keys[2]))){
				result.add(Integer.valueOf(i));
			}
		}
		return result;
	}

	public final void selectAll() {
		if(items == null||items.size()<=0) return;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			// Writes into the caller's row maps in place; notifyDataSetChanged then makes the
			// visible rows redraw their check boxes.
			data.put(keys[2], "1");
		}
		this.notifyDataSetChanged();
	}

	public final void deselectAll() {
		if(items == null||items.size()<=0) return;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			data.put(keys[2],"0");
		}
		this.notifyDataSetChanged();
	}
	
	public final int getCount() {
		return (this.items!=null)? this.items.size():0;
	}

	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	public final long getItemId(final int position) {
		// The position serves as the id; the map's id entry is not used here.
		return position;
	}

	/**
	 * Row keys are read by index: index 2 is the check flag and index 3 the phone number.
	 */
	public static final String[] keys = {"id", "title",  "isCheck", "phoneNumber"};

	public final View getView(final int position, View convertView, ViewGroup parent) {
		final HashMap row = (HashMap) this.items.get(position);
		if(convertView==null){
			// A view is inflated only when no recycled view is passed in, so every field below is
			// reset on each bind.
			convertView = inflater.inflate(R.layout.listitem_invitecontactlist, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title_listitem_invitecontactlist);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_listitem_invitecontactlist);
		title.setText(Html.fromHtml((String)row.get(keys[1] )));
		// A missing isCheck key counts as unchecked; both branches set the box, so a recycled view
		// never keeps the previous row's state.
		if(row.containsKey(keys[2]) && "1".equals(row.get(keys[2] ))){
			checkBox.setChecked(true);
		}else{
			checkBox.setChecked(false);
		}
		
		// A new listener is created on each bind so that it carries the current position rather
		// than the one the recycled view last showed.
		checkBox.setOnClickListener(new ContactCheckClickListener(this, position));

		return convertView;
	}

}
