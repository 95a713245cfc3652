/*
 * Handles another activity list response the same way: the parsed list, or null, goes to
 * loadHandler as message 7, and a failed fetch shows the list retry view.
 */
package com.norlanix.activity.action;

import android.util.Log;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeFavoriteCallback implements FetchCallback {

	final ActionHomeActivity activity;

	ActionHomeFavoriteCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		ActionHomeActivity.showListRetry(activity);
	}

	@Override
	public final void onResult(final String resultStr)
			throws JSONException {
		Log.i("ActionHomeActivity", "根据用户爱好请求活动resultStr.."
				+ resultStr);
		JSONObject json = new JSONObject(resultStr);
		// When "list" is an empty string, the activity receives null rather than an empty list, so
		// the message 7 handler must accept null.
		if ("".equals(json.get("list"))) {
			HandlerUtil.sendMessage(activity.loadHandler, 7,
					(ArrayList) null);// 活动信息为空
		} else {
			final JSONArray list = json.getJSONArray("list");
			HandlerUtil.sendMessage(activity.loadHandler, 7,
					ActionHomeActivity.parseActions(list));// 活动信息不为空
		}
	}
}
