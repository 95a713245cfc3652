/*
 * Receives the join-user list response, parses its list onto the detail activity with
 * parseJoinUsers and then posts 38 to joinResultHandler. A failed fetch calls showJoinRetry
 * instead.
 */
package com.norlanix.activity.action;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionDetailListCallback implements FetchCallback {
	final ActionDetailActivity activity;
	
	ActionDetailListCallback(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		ActionDetailActivity.showJoinRetry(activity);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		// joinUsers is cleared first, so an empty-string list leaves it null instead of keeping
		// the previous result. 38 is posted in both cases.
		activity.joinUsers = null;
		if (!"".equals(json.get("list")))
			activity.joinUsers = ActionDetailActivity.parseJoinUsers(json.getJSONArray("list"));
		HandlerUtil.sendMessage(activity.joinResultHandler, 38);
	}
}
