/*
 * Parses the add-friend user list response and posts it to the screen's handler as message 7, or
 * shows the retry control on a network error.
 */
package com.norlanix.nBJ.friend;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.HandlerUtil;

final class AddFriendListCallback implements FetchCallback {
	final AddFriendActivity activity;

	AddFriendListCallback(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override
	public final void onResult(String result) throws JSONException {
		final JSONObject jsonObject = new JSONObject(result);
		ArrayList<UserInfoPo> users = null;
		// An empty string in place of an array means no users, and then null is posted as the
		// list.
		if(!"".equals(jsonObject.get("list"))){
			users = AddFriendActivity.parseUsers(jsonObject.getJSONArray("list"));
		}
		HandlerUtil.sendMessage(activity.mainHandler, 7, users);
	}

	@Override
	public final void onError() {
		AddFriendActivity.showRetry(activity);
	}
}
