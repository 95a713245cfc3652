/*
 * Passes the result of a friend-list fetch to the activity's message handler. A failure posts 17;
 * a success parses the "list" field into friends and posts 18 with them.
 */
package com.norlanix.activity.action;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class InviteFriendDataListener implements FetchCallback {
	final InviteFriendActivity activity;

	InviteFriendDataListener(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(this.activity.messageHandler, 17);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		Log.i("mi", "result.." + result);
		JSONObject json = new JSONObject(result);
		ArrayList friends = null;
		// When "list" is an empty string rather than an array, friends stays null, so message 18
		// carries null; a missing "list" key makes get throw JSONException out of onResult.
		if (!"".equals(json.get("list"))) {
			friends = InviteFriendActivity.parseFriends(
					json.getJSONArray("list"));
		}
		HandlerUtil.sendMessage(activity.messageHandler, 18, friends);
	}

}
