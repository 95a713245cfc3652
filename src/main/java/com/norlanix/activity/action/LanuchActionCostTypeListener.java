/*
 * Turns the cost-type JSON array into CostTypePo objects (id and name) on the activity. It then
 * posts message 7, which LanuchActionHandler turns into showUserInfo; an error shows the retry
 * view.
 */
package com.norlanix.activity.action;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.CostTypePo;
import com.norlanix.util.HandlerUtil;

final class LanuchActionCostTypeListener implements FetchCallback {
	final LanuchActionActivity activity;

	LanuchActionCostTypeListener(LanuchActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		LanuchActionActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONArray list = new JSONArray(result);
		// An empty array keeps whatever costTypeList held before, and message 7 is still posted.
		if (list.length() > 0) {
			// Each call builds a new list, so fetching again replaces entries instead of adding
			// duplicates.
			this.activity.costTypeList = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				CostTypePo costType = new CostTypePo();
				JSONObject json = list.getJSONObject(i);
				costType.setId(json.getInt("id"));
				costType.setName(json.getString("name"));
				this.activity.costTypeList.add(costType);
			}
		}
		HandlerUtil.sendMessage(this.activity.handler, 7);
	}
}
