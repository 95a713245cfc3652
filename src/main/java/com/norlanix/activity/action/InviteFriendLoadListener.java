/*
 * Callback for loading a page of friends. An error shows the retry view through showRetry, and a
 * success parses "list" and posts message 7 with the friends.
 */
package com.norlanix.activity.action;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class InviteFriendLoadListener implements FetchCallback {
	final InviteFriendActivity activity;

	InviteFriendLoadListener(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		InviteFriendActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		ArrayList friends = null;
		// An empty-string "list" leaves friends null, so message 7 then carries null instead of a
		// list.
		if (!"".equals(json.get("list")))
			friends = InviteFriendActivity.parseFriends(
					json.getJSONArray("list"));
		HandlerUtil.sendMessage(this.activity.messageHandler, 7,
				friends);
	}
}
