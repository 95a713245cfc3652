package com.norlanix.activity.action;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class InviteFriendDataListener implements FetchCallback {
	final InviteFriendActivity activity;

	InviteFriendDataListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(this.activity.messageHandler, 17);
	}

	@Override
	public final void onResult(String paramString) throws JSONException {
		Log.i("mi", "result.." + paramString);
		JSONObject localJSONObject = new JSONObject(paramString);
		ArrayList localArrayList = null;
		if (!"".equals(localJSONObject.get("list"))) {
			localArrayList = InviteFriendActivity.parseFriends(
					localJSONObject.getJSONArray("list"));
		}
		HandlerUtil.sendMessage(activity.messageHandler, 18, localArrayList);
	}

}
