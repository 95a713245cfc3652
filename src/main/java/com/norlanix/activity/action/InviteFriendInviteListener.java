/*
 * Receives the outcome of an invite request for InviteFriendActivity: both the error path and the
 * result path hide the progress indicator and report a text through message 11 on messageHandler.
 */
package com.norlanix.activity.action;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class InviteFriendInviteListener implements FetchCallback {
	final InviteFriendActivity activity;

	InviteFriendInviteListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onError() {
		this.activity.hideProgress();
		HandlerUtil.sendMessage(this.activity.messageHandler, 11, "请好友来参加活动失败! ");
	}

	@Override
	public final void onResult(String paramString) throws JSONException {
		JSONObject localJSONObject = new JSONObject(paramString);
		this.activity.hideProgress();
		// A present error_code takes precedence and its error_msg is shown; otherwise only res
		// equal to "1" yields the success text, and any other res posts nothing.
		if (localJSONObject.has("error_code"))
			HandlerUtil.sendMessage(this.activity.messageHandler, 11,
					localJSONObject.get("error_msg"));
		else if ("1".equals(localJSONObject.getString("res")))
			HandlerUtil.sendMessage(this.activity.messageHandler, 11,
					"恭喜您, 成功邀请好友来参加活动! ");
	}
}
