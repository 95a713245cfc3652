/*
 * Decides after the version check whether to offer an update. Only have_new equal to 1 posts
 * message 8, carrying download_url and info, for the version dialog. Every other case, including a
 * failed request or an empty body, posts 14 so loading moves on.
 */
package com.norlanix.app.main;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.ToastUtils;

final class VersionCheckCallback implements FetchCallback {
	VersionCheckCallback(LoadingActivity act) {
		activity = act;
	}
	
	final LoadingActivity activity;

	@Override
	public final void onError() {
		// On failure a toast is shown before startup continues through message 14.
		ToastUtils.showInfo(activity, "获取最新版本信息错误! ");
		HandlerUtil.sendMessage(activity.handler, 14);
	}

	@Override
	public final void onResult(final String result) throws JSONException {
		if(result != null && result.length() > 0) {
			JSONObject json = new JSONObject(result);
			if(json.has("have_new")) {
				if(1 == json.getInt("have_new")) {
					HandlerUtil.sendMessage(activity.handler, 8, json.getString("download_url"), json.getString("info"));
				} else {
					HandlerUtil.sendMessage(activity.handler, 14);
				}
			} else {
				HandlerUtil.sendMessage(activity.handler, 14);
			}
		} else {
			HandlerUtil.sendMessage(activity.handler, 14);
		}
	}

}
