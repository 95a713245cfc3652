/*
 * Handles the server reply to the user-info save request: it hides the progress indicator and
 * posts message 11 with a toast text to SettingActivity's handler, adding message 36 only when the
 * save succeeded.
 */
package com.norlanix.app.setting;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveCallback implements RequestCallback {

	final SettingActivity activity;

	SaveCallback(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onFailure() {
		activity.hideProgress();
		HandlerUtil.sendMessage(this.activity.handler, 11,
				"保存用户信息出错! ");
	}

	@Override
	public final void onSuccess(String response) throws JSONException {
		JSONObject resultJson = new JSONObject(response);
		this.activity.hideProgress();
		// An error_code field takes precedence over res; its error_msg is shown as is and res is
		// never read.
		if (resultJson.has("error_code")) {
			HandlerUtil.sendMessage(this.activity.handler, 11,
					resultJson.get("error_msg"));
			return;
		}
		if (1 == resultJson.getInt("res")) {
			HandlerUtil.sendMessage(activity.handler, 11,
					"保存用户信息成功! ");
			HandlerUtil.sendMessage(activity.handler, 36);
		} else {
			HandlerUtil.sendMessage(activity.handler, 11,
					"保存用户信息失败! ");
		}
	}
}
