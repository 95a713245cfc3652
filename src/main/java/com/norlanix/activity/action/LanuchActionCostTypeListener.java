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

	LanuchActionCostTypeListener(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onError() {
		LanuchActionActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String paramString) throws JSONException {
		JSONArray localJSONArray = new JSONArray(paramString);
		if (localJSONArray.length() > 0) {
			this.activity.costTypeList = new ArrayList();
			for (int i = 0; i < localJSONArray.length(); i++) {
				CostTypePo localCostTypePo = new CostTypePo();
				JSONObject localJSONObject = localJSONArray.getJSONObject(i);
				localCostTypePo.setId(localJSONObject.getInt("id"));
				localCostTypePo.setName(localJSONObject.getString("name"));
				this.activity.costTypeList.add(localCostTypePo);
			}
		}
		HandlerUtil.sendMessage(this.activity.handler, 7);
	}
}
