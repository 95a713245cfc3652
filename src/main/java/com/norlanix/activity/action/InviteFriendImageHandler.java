/*
 * Updates friend rows on the UI thread once an image download settles. Message -9999 carries the
 * download tag in its data bundle under "DOWNIMG_TAG" and a value in obj, and that value is stored
 * in the keys[1] entry of the row whose keys[5] entry equals the tag. Message 5 carries the tag in
 * obj and sets that row's keys[1] entry to "no_Image". In both cases only the first matching row
 * changes, and the adapter is then refreshed once.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.norlanix.nBJ.action.adapter.InviteFriendAdapter;

final class InviteFriendImageHandler extends Handler {
	final InviteFriendActivity activity;

	InviteFriendImageHandler(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int i = 0;
		if (-9999 == msg.what) {
			Bundle bundle = msg.getData();
			if (bundle.containsKey("DOWNIMG_TAG")) {
				String tag = bundle.getString("DOWNIMG_TAG");
				if ((this.activity.friendAdapter != null)
						&& (this.activity.friendAdapter.getCount() > 0)) {
					// A linear scan that returns at the first match, so a tag no row holds leaves
					// the list unchanged and triggers no redraw.
					for (; i < this.activity.friendAdapter.getCount(); i++) {
						HashMap item = (HashMap) this.activity.friendAdapter
								.getItem(i);
						if (tag.equals(item.get(InviteFriendAdapter.keys[5]))) {
							item.put(InviteFriendAdapter.keys[1], msg.obj
									.toString());
							this.activity.friendAdapter.notifyDataSetChanged();
							return;
						}
					}
					return;
				}
			}
		} else if (5 == msg.what) {
			String tag = (String) msg.obj;
			if ((this.activity.friendAdapter != null)
					&& (this.activity.friendAdapter.getCount() > 0)) {
				for (int j = 0; j < this.activity.friendAdapter.getCount(); j++) {
					HashMap item = (HashMap) this.activity.friendAdapter.getItem(j);
					if (tag.equals(item.get(InviteFriendAdapter.keys[5]))) {
						// The "no_Image" marker takes the place of a downloaded value when the
						// download for this tag did not produce one.
						item.put(InviteFriendAdapter.keys[1], "no_Image");
						this.activity.friendAdapter.notifyDataSetChanged();
						return;
					}
				}
				return;
			}
		}
	}
}
