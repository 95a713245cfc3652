/*
 * Handles the delete-action response. The progress indicator is hidden first in every outcome, and
 * then code 11 is posted to joinResultHandler with a result text or with error_msg. Only res 1
 * also sends the action-change broadcast and finishes with RESULT_OK.
 */
package com.norlanix.activity.action;

import android.app.Activity;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteActionCallback implements FetchCallback {
	final ActionDetailActivity activity;
	
	DeleteActionCallback(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		activity.hideProgress();
		HandlerUtil.sendMessage(activity.joinResultHandler, 11,
				"删除活动失败! ");
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		activity.hideProgress();
		if (!json.has("error_code")) {
			// A res other than 1 with no error_code posts nothing and leaves the screen open.
			if (1 == json.getInt("res")) {
				HandlerUtil.sendMessage(activity.joinResultHandler, 11, "删除活动成功! ");
				ActionDetailActivity.sendActionChangeBroadcast(activity);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}else{
			HandlerUtil.sendMessage(activity.joinResultHandler, 11, json.get("error_msg"));
		}
	}
}
