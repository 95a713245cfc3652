/*
 * Builds a new ActionPo on the detail activity from the action response and posts 32 to
 * joinResultHandler. When the body has error_code, it posts error_msg twice, under 11 and 43. A
 * failed fetch calls showActionRetry.
 */
package com.norlanix.activity.action;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionDetailLoadCallback implements FetchCallback {
	final ActionDetailActivity activity;
	
	ActionDetailLoadCallback(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		ActionDetailActivity.showActionRetry(activity);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		// Every key read below is required. A missing key, or a non-number for a getInt field,
		// throws JSONException before 32 is posted and leaves actionInfo partly filled.
		if (!json.has("error_code")) {
			activity.actionInfo = new ActionPo();
			// JSON keys and setters have different names. For example, name is stored with setUrl
			// and creator_nickname with setExtra, and the menu listener reads them back through
			// getUrl and getExtra.
			activity.actionInfo.setTitle(json.getString("id"));
			activity.actionInfo.setUrl(json.getString("name"));
			activity.actionInfo.setLabel(json.getString("creator_id"));
			activity.actionInfo.setExtra(json.getString("creator_nickname"));
			activity.actionInfo.setIconUrl(json
					.getString("addr"));
			activity.actionInfo.setType(json.getInt("event_time"));
			activity.actionInfo.setSort(json.getInt("create_time"));
			activity.actionInfo.setTarget(json.getString("desc"));
			activity.actionInfo.setDesc(json.getString("cost_type"));
			activity.actionInfo.setStatus(json.getInt("interest_id"));
			activity.actionInfo.setCode(json.getString("interest_name"));
			activity.actionInfo.setCount(json.getInt("shop_id"));
			JSONObject creatorInfo = json
					.getJSONObject("creator_info");
			activity.actionInfo.setRemark(creatorInfo.getString("create_event_num"));
			activity.actionInfo.setTag(creatorInfo.getString("avatar"));
			HandlerUtil.sendMessage(activity.joinResultHandler, 32);
		} else {
			HandlerUtil.sendMessage(activity.joinResultHandler, 11, json.get("error_msg"));
			HandlerUtil.sendMessage(activity.joinResultHandler, 43, json.get("error_msg"));	
		}
	}
}
