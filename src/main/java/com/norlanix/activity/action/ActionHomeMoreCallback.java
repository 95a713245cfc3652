package com.norlanix.activity.action;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeMoreCallback implements FetchCallback {
	final ActionHomeActivity activity;
	
	ActionHomeMoreCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError() {
		HandlerUtil.sendMessage(activity.loadHandler, 17);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject localJSONObject = new JSONObject(result);
		ArrayList<ActionPo> XList = null;
		if (!"".equals(localJSONObject.get("list")))
			XList = ActionHomeActivity.parseActions(localJSONObject.getJSONArray("list"));
		HandlerUtil.sendMessage(activity.loadHandler, 18, XList);
	}
}
