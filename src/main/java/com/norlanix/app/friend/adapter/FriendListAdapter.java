/*
 * Shows a list of HashMap rows as friend-list rows, each with an image, a title and a content
 * line. The list is kept by reference, so each call reads whatever the caller's list holds at that
 * moment. A null list gives a count of zero. getView reuses a recycled row when one is passed in
 * and fills all three views on every call.
 */
package com.norlanix.app.friend.adapter;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/** Rows of users (friends, members of an event): avatar, name and "gender city"; InviteFriendAdapter without the checkbox. */
public final class FriendListAdapter extends BaseAdapter {
	final Activity activity;
	final ArrayList items;
	
	LayoutInflater inflater;
	Resources resources;
	
	public FriendListAdapter(Activity activity, ArrayList data) {
		this.activity = activity;
		this.items = data;
		
		resources = activity.getResources();
		inflater = LayoutInflater.from(this.activity);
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
	 * These keys are shared with the code that builds the row maps; getView reads only indices 1
	 * to 3, which are the local image path, the title and the content.
	 */
	public static final String[] keys = {"id" ,"img_src","title", "content", "tag"};
	private int defaultImageRes = R.drawable.photo_image60;
	
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final HashMap row = (HashMap) this.items.get(position);
		
		if(convertView==null){
			// A row is inflated only when no recycled row is passed in; otherwise the old row's
			// views are refilled below.
			convertView = inflater.inflate(R.layout.listitem_friendlist, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title_listitem_friendlist);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview_listitem_friendlist);
		TextView content = (TextView) convertView.findViewById(R.id.content_listitem_friendlist);
		
		//image
		String imagePath = (String)row.get(keys[1]);
		// The else branch also sets a drawable, so a recycled row never keeps the previous row's
		// avatar; a path that is null, empty or names no file gets the default image.
		if(imagePath!=null && imagePath.length()>0 && new File(imagePath).exists()){
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}else{
			imageView.setBackgroundDrawable(resources.getDrawable(this.defaultImageRes));
		}
		
		// Title and content go through Html.fromHtml, so markup in the row's values is rendered
		// rather than shown as text.
		title.setText(Html.fromHtml((String)row.get(keys[2])));
		content.setText(Html.fromHtml((String)row.get(keys[3])));
		
		return convertView;
	}
}
