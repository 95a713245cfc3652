/*
 * Loads the user profile for LanuchActionActivity: a failed fetch calls showRetry, while a
 * response is parsed into a fresh UserInfoPo stored on activity.userInfo, after which message 24
 * is posted to the handler.
 */
package com.norlanix.activity.action;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.HandlerUtil;

final class LanuchActionUserInfoListener implements FetchCallback {
	final LanuchActionActivity activity;

	LanuchActionUserInfoListener(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onError() {
		LanuchActionActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String paramString)
			throws JSONException {
		JSONObject localJSONObject = new JSONObject(paramString);
		// userInfo is assigned before its fields are filled, so a missing key makes getString or
		// getInt throw JSONException midway, leaving a partly filled object and no message 24.
		this.activity.userInfo = new UserInfoPo();
		this.activity.userInfo.setUserId(localJSONObject.getString("id"));
		this.activity.userInfo.setNickname(localJSONObject.getString("account"));
		this.activity.userInfo.setAvatarUrl(localJSONObject.getString("nickname"));
		this.activity.userInfo.setPhone(localJSONObject.getString("avatar"));
		this.activity.userInfo.setEmail(localJSONObject.getString("signature"));
		this.activity.userInfo.setRealName(localJSONObject.getString("gender"));
		// city_id is read with getInt, so it must be a number or numeric string; other values
		// throw.
		this.activity.userInfo.setGender(localJSONObject.getInt("city_id"));
		this.activity.userInfo.setIdCard(localJSONObject.getString("interest"));
		this.activity.userInfo.setAddress(localJSONObject.getString("interest_name"));
		this.activity.userInfo.setCity(localJSONObject.getString("create_event_num"));
		this.activity.userInfo.setDistrict(localJSONObject.getString("join_event_num"));
		HandlerUtil.sendMessage(this.activity.handler, 24);
	}
}
