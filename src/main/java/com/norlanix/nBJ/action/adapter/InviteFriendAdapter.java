/*
 * Backs a friend-invite list whose rows are maps keyed by the keys array. Each row shows a local
 * photo, an HTML title and content text, and a check box driven by the isCheck flag, where "1"
 * means checked. getView renders each row and attaches a click listener to it, selectAll and
 * deselectAll rewrite the flag on every row and refresh the list, and getCheckedIds returns the id
 * values of the checked rows.
 */
package com.norlanix.nBJ.action.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class InviteFriendAdapter extends BaseAdapter {

	final Activity activity;
	final ArrayList items;
	
	LayoutInflater inflater;
	Resources resources;
	
	public InviteFriendAdapter(Activity activity, ArrayList data) {
		this.activity = activity;
		this.items = data;
		
		resources = activity.getResources();
		inflater = LayoutInflater.from(this.activity);
	}
	
	/**
	 * Scans in list order and collects the id of each row whose flag is "1"; null or empty data
	 * gives an empty list.
	 */
	public final ArrayList getCheckedIds() {
		ArrayList result = new ArrayList();
		if(items==null||items.size()<=0) return result;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			if("1".equals(data.get(keys[4]))){
				result.add((String)data.get(keys[0]));
			}
		}
		return result;
	}

	public final void selectAll() {
		if(items == null||items.size()<=0) return;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			// Changes the shared row maps in place before asking the list to redraw.
			data.put(keys[4], "1");
		}
		this.notifyDataSetChanged();
	}

	public final void deselectAll() {
		if(items == null||items.size()<=0) return;
		for (int i = 0; i < items.size(); i++) {
			Map data = (Map)items.get(i);
			data.put(keys[4],"0");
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
		return position;
	}

	/**
	 * Key order matters: index 0 is the id, 1 the image path, 2 the title, 3 the content and 4 the
	 * check flag.
	 */
	public static final String[] keys = {"id" ,"img_src","title", "content", "isCheck", "tag"};

	/**
	 * Shown whenever a row has no image path or its file is not on disk.
	 */
	private int defaultImageRes = R.drawable.photo_image60;
	
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final HashMap row = (HashMap) this.items.get(position);
		
		if(convertView==null){
			convertView = inflater.inflate(R.layout.listitem_invitefriend, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title_listitem_invitefriend);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_listitem_invitefriend);
		TextView reason = (TextView) convertView.findViewById(R.id.content_listitem_invitefriend);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_listitem_invitefriend);
		
		//image
		String s = (String)row.get(keys[1]);
		// Each branch sets a background, so a recycled view never shows the previous row's photo.
		if(s!=null && s.length()>0){
			File f = new File(s);
			if(f.exists()){
				final BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inDither = false;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inTempStorage = new byte[32 * 1024];
				// A sample size of 4 decodes at a quarter of the width and height, so a 240x240
				// photo becomes 60x60.
				opts.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFile(s, opts);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				imageView.setBackgroundDrawable(bd);
			}else{
				imageView.setBackgroundDrawable(resources.getDrawable(this.defaultImageRes));
			}
		}else{
			imageView.setBackgroundDrawable(resources.getDrawable(this.defaultImageRes));
		}
		
		title.setText(Html.fromHtml((String)row.get(keys[2])));
		reason.setText(Html.fromHtml((String)row.get(keys[3])));
		
		// A missing isCheck key counts as unchecked; both branches set the box, which resets
		// recycled views.
		if(row.containsKey(keys[4]) && "1".equals(row.get(keys[4]))){
			checkBox.setChecked(true);
		}else{
			checkBox.setChecked(false);
		}
		
		// A fresh listener on each bind ties the click to this position, since convertView may
		// have shown another row before.
		checkBox.setOnClickListener(new FriendCheckClickListener(this, position));
		
		return convertView;
	}

}
