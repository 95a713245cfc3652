/*
 * Handles the login response for LoginAndRegisterActivity and reports the outcome through message
 * 11. On success it saves the session, syncs collected data and returns to the calling screen.
 */
package com.norlanix.app.main;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;

final class LoginCallback implements FetchCallback {
	LoginCallback(LoginAndRegisterActivity act, String a, String p) {
		activity = act;
		account = a;
		password = p;
	}
	final LoginAndRegisterActivity activity;
	private final String account;
	private final String password;

	@Override
	public final void onError() {
		activity.hideProgress();
		//发送消息给Handler显示登陆失败消息! 
		HandlerUtil.sendMessage(activity.handler, 11, "登录失败! ");
	}

	@Override
	public final void onResult(final String result) throws JSONException {
		// The body is parsed before hideProgress, so a JSONException here means hideProgress is
		// never reached.
		JSONObject json = new JSONObject(result);
		activity.hideProgress();
		// A body with neither error_code nor user_id only hides the progress and posts nothing.
		if(json.has("error_code")) {
			//发送消息给Handler显示登陆失败消息! 
			HandlerUtil.sendMessage(activity.handler, 11, json.get("error_msg"));
		} else if(json.has("user_id")) {
			PreferenceHelper.putString(activity, "pref.login_account", account);
			PreferenceHelper.putString(activity, "pref.login_password", "");
			PreferenceHelper.putString(activity, "pref.login_userid", json.getString("user_id"));
			PreferenceHelper.putString(activity, "pref.access_token", json.getString("access_token"));
			// 登陆成功后进行一次数据同步操作
			activity.syncCollect();
			//发送消息给Handler显示登陆成功消息! 
			HandlerUtil.sendMessage(activity.handler, 11, "登录成功! ");
			// Result code 1 is set only on this success path, and the launching intent is handed
			// back before the screen finishes.
			activity.setResult(1, activity.getIntent());
			activity.finish();
		}
	}
}
