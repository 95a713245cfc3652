/*
 * Parses a user-detail response into a new UserInfoPo on FriendDetailActivity and then posts
 * message 7 to its handler; a failed fetch calls showError instead.
 */
package com.norlanix.nBJ.friend;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class FriendInfoCallback implements FetchCallback {
	final FriendDetailActivity activity;

	FriendInfoCallback(FriendDetailActivity fda) {
		this.activity = fda;
	}

	@Override
	public final void onResult(String result) throws JSONException {
		final JSONObject dataJson = new JSONObject(result);
		// The new object replaces userInfo before any field is read. If a getString or getInt
		// below throws JSONException for a missing or mistyped key, the activity keeps a partly
		// filled object and message 7 is never sent.
		activity.userInfo = new UserInfoPo();
		activity.userInfo.setUserId(dataJson.getString("id"));
		activity.userInfo.setNickname(dataJson.getString("account"));
		activity.userInfo.setAvatarUrl(dataJson.getString("nickname"));
		activity.userInfo.setPhone(dataJson.getString("avatar"));
		activity.userInfo.setEmail(dataJson.getString("signature"));
		activity.userInfo.setRealName(dataJson.getString("gender"));
		activity.userInfo.setGender(dataJson.getInt("city_id"));
		activity.userInfo.setIdCard(dataJson.getString("interest"));
		activity.userInfo.setAddress(dataJson.getString("interest_name"));
		activity.userInfo.setCity(dataJson.getString("create_event_num"));
		activity.userInfo.setDistrict(dataJson.getString("join_event_num"));
		// is_friend may be absent; optString then gives an empty string instead of throwing.
		activity.userInfo.setRemark(dataJson.optString("is_friend"));
		HandlerUtil.sendMessage(activity.handler, 7);
	}

	@Override
	public final void onError() {
		activity.showError();
	}
}
