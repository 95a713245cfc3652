/*
 * Handles messages that carry a user id and updates the first row of the detail activity's
 * joinAdapter whose FriendListAdapter.keys[4] value equals that id. For what -9999 the row's
 * keys[1] value becomes the string of msg.obj; for what 5 it becomes "no_Image". After a change
 * the list is redrawn and scrollContainer is moved back to the top.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.app.friend.adapter.FriendListAdapter;

import java.util.HashMap;

final class ActionDetailAvatarHandler extends Handler {
	final ActionDetailActivity activity;
	
	ActionDetailAvatarHandler(ActionDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Here the id comes from the message Bundle under DOWNIMG_TAG, so a -9999 message without
		// that key is ignored.
		if (-9999 == msg.what) {
			Bundle localBundle = msg.getData();
			if (localBundle.containsKey("DOWNIMG_TAG")) {
				String tag = localBundle.getString("DOWNIMG_TAG");
				if (activity.joinAdapter != null) {
					if (activity.joinAdapter.getCount() > 0) {
						// The loop stops at the first matching row. If no row matches, nothing is
						// redrawn and the scroll position is left alone.
						for (int i = 0; i < activity.joinAdapter.getCount(); i++) {
							HashMap<String, String> item = (HashMap<String, String>) activity.joinAdapter.getItem(i);
							String userId = item.get(FriendListAdapter.keys[4]);
							if (tag.equals(userId)) {
								item.put(FriendListAdapter.keys[1], msg.obj.toString());
								activity.joinAdapter.notifyDataSetChanged();
								activity.scrollContainer.scrollTo(0, 0);
								return;
							}
						}
						return;
					}
				}
			}
		} else {
			if (5 == msg.what) {
				// In this branch the id is msg.obj itself, cast to String.
				String tag = (String) msg.obj;
				if (activity.joinAdapter != null) {
					if (activity.joinAdapter.getCount() > 0) {
						for (int i = 0; i < activity.joinAdapter.getCount(); i++) {
							HashMap<String, String> item = (HashMap<String, String>) activity.joinAdapter.getItem(i);
							String userId = item.get(FriendListAdapter.keys[4]);
							if (tag.equals(userId)) {
								item.put(FriendListAdapter.keys[1], "no_Image");
								activity.joinAdapter.notifyDataSetChanged();
								activity.scrollContainer.scrollTo(0, 0);
								return;
							}
						}
						return;
					}
				}
			}
		}
	}
}
