/*
 * Handles the join-action response. Progress is hidden first, and then code 11 is posted with a
 * text chosen by res: 1 gives success followed by code 40, 2 gives already joined, and any other
 * value gives failure. When the body has error_code, error_msg is posted under 11 instead. A
 * failed fetch posts the failure text under 11.
 */
package com.norlanix.activity.action;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinActionCallback implements FetchCallback {
	final ActionDetailActivity activity;
	
	JoinActionCallback(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		activity.hideProgress();
		HandlerUtil.sendMessage(activity.joinResultHandler, 11,
				"参加活动失败! ");
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		activity.hideProgress();
		if (!json.has("error_code")) {
			if (1 == json.getInt("res")) {
				HandlerUtil.sendMessage(activity.joinResultHandler, 11,
						"参加活动成功! ");
				HandlerUtil.sendMessage(activity.joinResultHandler, 40);
			} else if (2 == json.getInt("res")) {
				HandlerUtil.sendMessage(activity.joinResultHandler, 11,
						"您已经参加过该活动了! ");
			} else {
				HandlerUtil.sendMessage(activity.joinResultHandler, 11,
						"参加活动失败! ");
			}
		}else{
			HandlerUtil.sendMessage(activity.joinResultHandler, 11, json.get("error_msg"));
		}
	}
}
