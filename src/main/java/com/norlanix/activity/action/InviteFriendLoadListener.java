package com.norlanix.activity.action;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class InviteFriendLoadListener implements FetchCallback {
	final InviteFriendActivity activity;

	InviteFriendLoadListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onError() {
		InviteFriendActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String paramString) throws JSONException {
		JSONObject localJSONObject = new JSONObject(paramString);
		ArrayList localArrayList = null;
		if (!"".equals(localJSONObject.get("list")))
			localArrayList = InviteFriendActivity.parseFriends(
					localJSONObject.getJSONArray("list"));
		HandlerUtil.sendMessage(this.activity.messageHandler, 7,
				localArrayList);
	}
}
