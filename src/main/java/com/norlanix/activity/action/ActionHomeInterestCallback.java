/*
 * Stores the user's interest ids on the activity, then tells loadHandler which load path to take
 * next; a failed fetch shows the list retry view.
 */
package com.norlanix.activity.action;

import android.util.Log;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeInterestCallback implements FetchCallback {
	final ActionHomeActivity activity;

	ActionHomeInterestCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		ActionHomeActivity.showListRetry(activity);
	}

	@Override
	public final void onResult(final String resultStr)
			throws JSONException {
		Log.i("ActionHomeActivity", "请求用户的兴趣resultStr.." + resultStr);
		JSONObject obj = new JSONObject(resultStr);
		// getString throws JSONException if "interest" is missing, so a response without it never
		// reaches the checks below.
		activity.interestIds = obj.getString("interest");
		// An empty value or "0" both mean no interests and post message 30; any other value, such
		// as "3,5", posts 29.
		if (activity.interestIds == null
				|| activity.interestIds.length() == 0
				|| "0".equals(activity.interestIds)) {
			HandlerUtil.sendMessage(activity.loadHandler, 30);
		} else {
			HandlerUtil.sendMessage(activity.loadHandler, 29);
		}
	}
}
