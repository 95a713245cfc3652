/*
 * Handles the registration response. An error posts message 11 with the server's error_msg.
 * Success posts a congratulation and then message 12 with the trimmed account and password.
 */
package com.norlanix.app.main;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class RegisterCallback implements FetchCallback {
	RegisterCallback(LoginAndRegisterActivity act) {
		activity = act;
	}
	final LoginAndRegisterActivity activity;

	@Override
	public final void onError() {
		activity.hideProgress();
		//发送消息给Handler显示注册失败消息! 
		HandlerUtil.sendMessage(activity.handler, 11, "注册失败! ");
	}

	@Override
	public final void onResult(final String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		activity.hideProgress();
		if(json.has("error_code")) {
			//发送消息给Handler显示注册失败消息! 
			HandlerUtil.sendMessage(activity.handler, 11, json.get("error_msg"));
		} else if(json.has("user_id")) {
			//发送消息给Handler显示注册成功消息! 
			HandlerUtil.sendMessage(activity.handler, 11, "恭喜您, 注册成功! ");
			// The credentials are read back from the register fields, not from the response, and
			// are trimmed before being posted.
			HandlerUtil.sendMessage(activity.handler, 12, activity.registerAccount.getText().toString().trim(), activity.registerPassword.getText().toString().trim());
		}
	}

}
