/*
 * Does what the home load callback does, but first logs the raw response at info level under the
 * ActionHomeActivity tag. It then posts the parsed actions to loadHandler as 18, or posts 17 on a
 * failed fetch.
 */
package com.norlanix.activity.action;

import android.util.Log;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeLogCallback implements FetchCallback {
	final ActionHomeActivity activity;
	
	ActionHomeLogCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(activity.loadHandler, 17);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		Log.i("ActionHomeActivity", "result.." + result);
		JSONObject json = new JSONObject(result);
		ArrayList<ActionPo> actions = null;
		// An empty-string list leaves actions null, and that null is still posted.
		if (!"".equals(json.get("list")))
			actions = ActionHomeActivity.parseActions(json.getJSONArray("list"));
		HandlerUtil.sendMessage(activity.loadHandler, 18, actions);
	}
}
