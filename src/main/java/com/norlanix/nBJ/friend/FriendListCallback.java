/*
 * Parses the friend list response and posts the friends to the friend screen's handler as message
 * 7, or shows the retry control on a network error.
 */
package com.norlanix.nBJ.friend;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.HandlerUtil;

final class FriendListCallback implements FetchCallback {
	final FriendActivity activity;

	FriendListCallback(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onResult(String result) throws JSONException {
		final JSONObject jsonObject = new JSONObject(result);
		ArrayList<UserInfoPo> users = null;
		// An empty-string list means no friends, and then null is posted in place of a list.
		if(!"".equals(jsonObject.get("list"))){
			users = FriendActivity.parseFriends(jsonObject.getJSONArray("list"));
		}
		HandlerUtil.sendMessage(activity.mainHandler, 7, users);
	}

	@Override
	public final void onError() {
		// show retry button.
		FriendActivity.showRetry(activity);
	}
}
