/*
 * Parses a page of actions from the home list response with parseActions and posts it to
 * loadHandler as 18. A failed fetch posts 17.
 */
package com.norlanix.activity.action;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeLoadCallback implements FetchCallback {
	final ActionHomeActivity activity;
	
	ActionHomeLoadCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(activity.loadHandler, 17);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		ArrayList<ActionPo> actions = null;
		// json.get throws JSONException when list is absent. When list is the empty string,
		// actions stays null and 18 is still posted with a null object.
		if (!"".equals(json.get("list")))
			actions = ActionHomeActivity.parseActions(json.getJSONArray("list"));
		HandlerUtil.sendMessage(activity.loadHandler, 18, actions);
	}
}
