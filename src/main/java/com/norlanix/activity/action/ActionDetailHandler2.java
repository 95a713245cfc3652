package com.norlanix.activity.action;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.app.friend.adapter.FriendListAdapter;

import java.util.HashMap;

final class ActionDetailHandler2 extends Handler {
	final ActionDetailActivity activity;
	
	ActionDetailHandler2(ActionDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message paramMessage) {
		if (-9999 == paramMessage.what) {
			Bundle localBundle = paramMessage.getData();
			if (localBundle.containsKey("DOWNIMG_TAG")) {
				String str1 = localBundle.getString("DOWNIMG_TAG");
				if (activity.joinAdapter != null) {
					if (activity.joinAdapter.getCount() > 0) {
						for (int i = 0; i < activity.joinAdapter.getCount(); i++) {
							HashMap<String, String> localHashMap = (HashMap<String, String>) activity.joinAdapter.getItem(i);
							String str2 = localHashMap.get(FriendListAdapter.keys[4]);
							if (str1.equals(str2)) {
								localHashMap.put(FriendListAdapter.keys[1], paramMessage.obj.toString());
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
			if (5 == paramMessage.what) {
				String str1 = (String) paramMessage.obj;
				if (activity.joinAdapter != null) {
					if (activity.joinAdapter.getCount() > 0) {
						for (int i = 0; i < activity.joinAdapter.getCount(); i++) {
							HashMap<String, String> localHashMap = (HashMap<String, String>) activity.joinAdapter.getItem(i);
							String str2 = localHashMap.get(FriendListAdapter.keys[4]);
							if (str1.equals(str2)) {
								localHashMap.put(FriendListAdapter.keys[1], "no_Image");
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
