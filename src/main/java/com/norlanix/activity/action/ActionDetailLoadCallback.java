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
		JSONObject localJSONObject2 = new JSONObject(result);
		if (!localJSONObject2.has("error_code")) {
			activity.actionInfo = new ActionPo();
			activity.actionInfo.setTitle(localJSONObject2.getString("id"));
			activity.actionInfo.setUrl(localJSONObject2.getString("name"));
			activity.actionInfo.setLabel(localJSONObject2.getString("creator_id"));
			activity.actionInfo.setExtra(localJSONObject2.getString("creator_nickname"));
			activity.actionInfo.setIconUrl(localJSONObject2
					.getString("addr"));
			activity.actionInfo.setType(localJSONObject2.getInt("event_time"));
			activity.actionInfo.setSort(localJSONObject2.getInt("create_time"));
			activity.actionInfo.setTarget(localJSONObject2.getString("desc"));
			activity.actionInfo.setDesc(localJSONObject2.getString("cost_type"));
			activity.actionInfo.setStatus(localJSONObject2.getInt("interest_id"));
			activity.actionInfo.setCode(localJSONObject2.getString("interest_name"));
			activity.actionInfo.setCount(localJSONObject2.getInt("shop_id"));
			JSONObject localJSONObject1 = localJSONObject2
					.getJSONObject("creator_info");
			activity.actionInfo.setRemark(localJSONObject1.getString("create_event_num"));
			activity.actionInfo.setTag(localJSONObject1.getString("avatar"));
			HandlerUtil.sendMessage(activity.joinResultHandler, 32);
		} else {
			HandlerUtil.sendMessage(activity.joinResultHandler, 11, localJSONObject2.get("error_msg"));
			HandlerUtil.sendMessage(activity.joinResultHandler, 43, localJSONObject2.get("error_msg"));	
		}
	}
}
