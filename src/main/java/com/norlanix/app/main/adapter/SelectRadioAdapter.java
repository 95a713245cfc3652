/*
 * Backs a list of single-choice rows, each showing a SelectRadioPo's text beside a radio button
 * that is checked only when the item's check flag is the string "1". findCheckedIndex scans the
 * same list for that flag, so the flags in the shared list are the selection state.
 */
package com.norlanix.app.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.mimigo.model.SelectRadioPo;

import java.util.ArrayList;

public final class SelectRadioAdapter extends BaseAdapter {
	ArrayList items;
	LayoutInflater inflater;
	public Activity activity;
	
	public static final String[] keys = {"id", "txt", "isChectk"};
	
	public SelectRadioAdapter(Activity activity, ArrayList items) {
		this.activity=activity;
		this.items=items;
		this.inflater=LayoutInflater.from(activity);
	}
	
	public int getCount() {
		// A null list counts as zero rows; getItem and getView do not check for null and rely on
		// the list view asking for no rows in that case.
		return (items != null ? items.size() : 0);
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SelectRadioPo item = (SelectRadioPo)items.get(position);
		// A recycled convertView keeps its old checked state, which is why the code below sets the
		// radio button explicitly in both branches.
		View view = (convertView == null ? inflater.inflate(R.layout.listitem_radiobutton, null) : convertView);
		
		TextView txtview = (TextView)view.findViewById(R.id.radiobuttonlistitem_textview);
		RadioButton radioView = (RadioButton)view.findViewById(R.id.radiobuttonlistitem_radiobutton);
			
		txtview.setText(item.getText());
		if("1".equals(item.getIsCheck())) {
			radioView.setChecked(true);
		}else{
			radioView.setChecked(false);
		}
		return view;
	}
	
	/**
	 * Returns the index of the first item whose flag is "1", or -1 when the list is null, empty or
	 * has no such item.
	 */
	public final int findCheckedIndex(){
		if(items!=null && items.size()>0){
			for(int i=0;i<items.size();i++){
				SelectRadioPo po=(SelectRadioPo) items.get(i);
				if("1".equals(po.getIsCheck())){
					return i;
				}
			}
		}
		return -1;
	}
}
