/*
 * Handles the reply to a publish request from LanuchActionActivity, hiding progress and posting
 * the outcome to its handler; a request failure posts a fixed message through code 11.
 */
package com.norlanix.activity.action;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.RequestCallback;

final class LanuchActionPublishListener implements RequestCallback {
	final LanuchActionActivity activity;

	LanuchActionPublishListener(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onFailure() {
		this.activity.hideProgress();
		HandlerUtil.sendMessage(this.activity.handler, 11, "\u53d1\u5e03\u6d3b\u52a8\u5931\u8d25! ");
	}

	@Override
	public final void onSuccess(String paramString) throws JSONException {
		JSONObject localJSONObject = new JSONObject(paramString);
		this.activity.hideProgress();
		if (localJSONObject.has("error_code")) {
			HandlerUtil.sendMessage(this.activity.handler, 11,
					localJSONObject.get("error_msg"));
			return;
		}
		// res is read as an int: a positive value counts as success, posting the success text and
		// then message 31 carrying that value; zero or negative gets the failure text.
		int i = localJSONObject.getInt("res");
		if (i > 0) {
			HandlerUtil.sendMessage(this.activity.handler, 11,
					"发布活动成功! ");
			HandlerUtil.sendMessage(this.activity.handler, 31, i);
			return;
		}
		HandlerUtil.sendMessage(this.activity.handler, 11, "发布活动失败! ");
	}
}
