/*
 * Turns a finished image download into a two-state background for one navigation button. A message
 * with what equal to -9999 carries a tag in its data Bundle that names the button index and
 * whether the image is the normal one or the highlighted one; msg.obj holds the local file path.
 * The path is first stored in that button's map in the activity's navButtonMaps. Both stored paths
 * are then read back to rebuild the button's StateListDrawable, so each message redraws the
 * background from both images.
 */
package com.norlanix.activity.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.HashMap;

final class NavImageHandler extends Handler {
	
	/**
	 * Supplies navButtonMaps, where paths are stored, and navContainer, where the button views are
	 * found; messages are handled on the thread of the Looper this Handler was created on.
	 */
	final ActionHomeActivity activity;
	
	NavImageHandler(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void handleMessage(Message msg) {
    	if(-9999 == msg.what){
	    	Bundle bd = msg.getData();
	    	if(!bd.containsKey("DOWNIMG_TAG")){
	    		return;
	    	}
	    	String tag = bd.getString("DOWNIMG_TAG");
	    	int btnIdx = -1;
	    	// Keeps only the text after "navbutton_"; for example, a tag ending in
	    	// "navbutton_3_nor" leaves "3_nor", which gives index 3 and the normal-image slot.
	    	tag = tag.substring(tag.indexOf("navbutton_")+"navbutton_".length());
	    	if(tag.endsWith("_nor")){
	    		btnIdx = Integer.parseInt(tag.substring(0, tag.indexOf("_nor")));
	    		// The index is checked against the list size before the path is stored; a tag with
	    		// neither suffix leaves btnIdx at -1 and nothing changes.
	    		if(activity.navButtonMaps!=null && btnIdx < activity.navButtonMaps.size()){
		    		HashMap<String, String> hashMap = (HashMap<String, String>) activity.navButtonMaps.get(btnIdx);
		    		hashMap.put("image_nor", msg.obj.toString());
	    		}
	    	}else if(tag.endsWith("_on")){
	    		btnIdx = Integer.parseInt(tag.substring(0, tag.indexOf("_on")));
	    		if(activity.navButtonMaps!=null && btnIdx < activity.navButtonMaps.size()){
		    		HashMap<String, String> hashMap = (HashMap<String, String>) activity.navButtonMaps.get(btnIdx);
		    		hashMap.put("image_on", msg.obj.toString());
	    		}
	    	}
	    	if(btnIdx>=0){
	    		if(activity.navButtonMaps!=null && btnIdx < activity.navButtonMaps.size()){
			    	StateListDrawable stateListDrawable = new StateListDrawable();
		    		HashMap<String, String> hashMap = (HashMap<String, String>) activity.navButtonMaps.get(btnIdx);
		    		String img_nor = hashMap.get("image_nor");
		    		String img_on = hashMap.get("image_on");
		    		// A drawable is built only when neither stored path is an empty string.
		    		if(!"".equals(img_nor) && !"".equals(img_on)){
			    		File f = new File(img_on);
			    		if(f.exists()){
			    			final BitmapFactory.Options opts = new BitmapFactory.Options();
			    			opts.inJustDecodeBounds = false;
			    			opts.inDither = false;
			    			opts.inPurgeable = true;
			    			opts.inInputShareable = true;
			    			opts.inTempStorage = new byte[32 * 1024];
			    			// Decodes at a quarter of the width and height, so a 200x120 file
			    			// becomes a 50x30 bitmap, one sixteenth of the pixels.
			    			opts.inSampleSize = 4;
			    			Bitmap bitmap = BitmapFactory.decodeFile(img_on, opts);
			    			BitmapDrawable bd_on = new BitmapDrawable(bitmap);
			    			// The highlighted image is added for four states, ahead of the enabled
			    			// entry, because StateListDrawable uses the first entry that matches
			    			// and a pressed or focused button is also enabled.
			    			stateListDrawable.addState(new int[]{android.R.attr.state_focused}, bd_on);
			    			stateListDrawable.addState(new int[]{android.R.attr.state_selected}, bd_on);
			    			stateListDrawable.addState(new int[]{android.R.attr.state_checked}, bd_on); 
			    			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, bd_on);
			    		}
			    		f = new File(img_nor);
			    		if(f.exists()){
			    			final BitmapFactory.Options opts = new BitmapFactory.Options();
			    			opts.inJustDecodeBounds = false;
			    			opts.inDither = false;
			    			opts.inPurgeable = true;
			    			opts.inInputShareable = true;
			    			opts.inTempStorage = new byte[32 * 1024];
			    			opts.inSampleSize = 4;
			    			Bitmap bitmap = BitmapFactory.decodeFile(img_nor, opts);
			    			BitmapDrawable bd_nor = new BitmapDrawable(bitmap);
			    			// This entry covers every other enabled state; if either file is
			    			// missing, its states are simply left out.
			    			stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, bd_nor);
			    		}
			    		// Assumes the child at btnIdx in navContainer is the button row with the
			    		// same index as the entry in navButtonMaps.
			    		View view = activity.navContainer.getChildAt(btnIdx);
			    		Button button = (Button) view.findViewById(R.id.button_nav_button);
			    		button.setBackgroundDrawable(stateListDrawable);
		    		}
	    		}
	    	}
    	}
    }
    
    
}
