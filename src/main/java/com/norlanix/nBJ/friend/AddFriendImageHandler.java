/*
 * Applies avatar download results to the invite list rows on the UI thread. A finished download
 * writes the file path into the row whose keys[5] entry matches the tag, and a failure puts
 * "no_Image" there instead. Both cases scan the rows in order, change only the first match and
 * refresh the list.
 */
package com.norlanix.nBJ.friend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.norlanix.nBJ.action.adapter.InviteFriendAdapter;

final class AddFriendImageHandler extends Handler {
	final AddFriendActivity activity;

	AddFriendImageHandler(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override 
	public final void handleMessage(Message msg) {
		// For -9999 the saved path comes in obj and the row tag in the bundle; a message without
		// "DOWNIMG_TAG" changes nothing.
		if(-9999 == msg.what){
			final Bundle bundle = msg.getData();
			if(bundle.containsKey("DOWNIMG_TAG")){
				final String tag = bundle.getString("DOWNIMG_TAG");
				if (activity.adapter != null && activity.adapter.getCount() > 0){
					for(int i = 0; i < activity.adapter.getCount(); i++){
						final HashMap item = (HashMap)activity.adapter.getItem(i);
						if(tag.equals(item.get(InviteFriendAdapter.keys[5]))){
							// The path replaces the keys[1] value, and the refresh redraws that
							// row with it.
							item.put(InviteFriendAdapter.keys[1], msg.obj.toString());
							activity.adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}else if(5 == msg.what){
			// For code 5 obj holds only the id to match against keys[5].
			String userId = (String) msg.obj;
			if (activity.adapter != null && activity.adapter.getCount() > 0){
				for(int i = 0; i < activity.adapter.getCount(); i++){
					final HashMap item = (HashMap)activity.adapter.getItem(i);
					if(userId.equals(item.get(InviteFriendAdapter.keys[5]))){
						item.put(InviteFriendAdapter.keys[1], "no_Image");
						activity.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}// end of handleMessage.
}
