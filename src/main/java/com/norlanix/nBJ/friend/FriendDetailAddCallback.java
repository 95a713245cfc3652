/*
 * Handles the friend-request response for FriendDetailActivity by hiding its progress overlay and
 * posting the outcome text to its handler as message 11.
 */
package com.norlanix.nBJ.friend;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class FriendDetailAddCallback implements FetchCallback {
	final FriendDetailActivity activity;

	FriendDetailAddCallback(FriendDetailActivity fda) {
		this.activity = fda;
	}

	@Override
	public final void onResult(String result) throws JSONException {
		final JSONObject jsonObject = new JSONObject(result);
		// Progress is hidden before the checks, so it closes even if reading "res" throws; a
		// response with no error_code and a res other than "1" posts nothing.
		activity.hideProgress();
		if(jsonObject.has("error_code")){
			HandlerUtil.sendMessage(activity.handler, 11, jsonObject.get("error_msg"));
		}else if("1".equals(jsonObject.getString("res"))){
			HandlerUtil.sendMessage(activity.handler, 11, "恭喜您, 成功申请添加好友! ");
		}
	}

	@Override
	public final void onError() {
		activity.hideProgress();
		HandlerUtil.sendMessage(activity.handler, 11, "申请添加好友失败! ");
	}
}
