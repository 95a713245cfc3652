/*
 * Completes a share sign-in: it parses the returned token, saves it through ShareTypes under this
 * share type, and lets ShareMessageActivity continue. A failed request posts message 7.
 */
package com.norlanix.share.act;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.share.sdk.ShareTypes;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯微博、人人网、开心网授权成功后保存token并继续发送
 */
final class OauthCallback implements FetchCallback {

	final ShareMessageActivity activity;
	final String type;

	OauthCallback(ShareMessageActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		// openid and expires_in are optional and are saved as empty strings when absent, with
		// openid stored in the secret slot. A missing access_token throws before anything is
		// saved.
		ShareTypes.saveAuthInfo(activity, json.getString("access_token"), json.optString("openid"), type,
				json.optString("expires_in"));
		activity.finishSharing();
	}

	@Override
	public void onError() {
		HandlerUtil.sendMessage(activity.handler, 7);
	}
}
