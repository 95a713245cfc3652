/*
 * Binds an ArrayList of HashMap rows to listitem_actionhome views, reading each field through the
 * shared keys array. getView reuses or inflates a row view and fills its title, content and time
 * text views. When a row's "special" value is "1", an icon is put in front of the title:
 * icon_start if "is_creator" is "1", otherwise icon_join.
 */
package com.norlanix.nBJ.action.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionListAdapter extends BaseAdapter {

	Activity activity;
	ArrayList items;
	
	LayoutInflater inflater;
	Resources resources;
	
	public ActionListAdapter(Activity activity, ArrayList data) {
		this.activity = activity;
		this.items = data;
		resources = activity.getResources();
		inflater = LayoutInflater.from(this.activity);
	}
	
	public final int getCount() {
		// A null list counts as zero rows, though getItem and getView still need a non-null list.
		return (this.items!=null)? this.items.size():0;
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * The index order matters: getView reads keys[1] to keys[5] by position, not by name.
	 */
	public static final String[] keys = {"id", "title" , "content" ,"time", "is_creator", "special"};

	public final View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, ?> row = (HashMap<String, ?>) this.items.get(position);
			if(convertView==null){
				convertView = inflater.inflate(R.layout.listitem_actionhome, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title_listitem_actionhome);
			TextView content = (TextView) convertView.findViewById(R.id.content_listitem_actionhome);
			TextView time = (TextView) convertView.findViewById(R.id.time_listitem_actionhome);
			// The null check comes first because a missing "special" value would make the equals
			// call throw.
			if(row.get(keys[5]) != null && ((String)row.get(keys[5])).equals("1")){
				SpannableString s;
				Drawable d;
				if("1".equals(row.get(keys[4]))){
					// The leading "a" is only a placeholder: the span set over range 0 to 1 draws
					// the icon in its place, and the tab separates the icon from the title.
					s = new SpannableString("a\t"+(String)row.get(keys[1]));
					d = resources.getDrawable(R.drawable.icon_start);
				}else{
					s = new SpannableString("a\t"+(String)row.get(keys[1]));
					d = resources.getDrawable(R.drawable.icon_join);
				}
				// ImageSpan draws the drawable at its bounds, so without this the icon would have
				// no size.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan span = new ImageSpan(d,ImageSpan.ALIGN_BASELINE); 
				s.setSpan(span, 0, 1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				title.setText(s);
			}else{
				title.setText((CharSequence)row.get(keys[1]));
			}
			content.setText((CharSequence)row.get(keys[2]));
			time.setText((CharSequence)row.get(keys[3]));
			
			return convertView;
		}


}
