package com.norlanix.activity.action;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.util.HandlerUtil;

final class LanuchActionInterestListener implements FetchCallback {
	final LanuchActionActivity activity;

	LanuchActionInterestListener(LanuchActionActivity paramLanuchActionActivity) {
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
			this.activity.interestList = new ArrayList();
			for (int i = 0; i < localJSONArray.length(); i++) {
				InterestingPo localInterestingPo = new InterestingPo();
				JSONObject localJSONObject = localJSONArray.getJSONObject(i);
				localInterestingPo.setInterestingId(localJSONObject.getInt("id"));
				localInterestingPo.setTitle(localJSONObject.getString("name"));
				localInterestingPo.setImageUrl(localJSONObject
						.getString("alias_name"));
				localInterestingPo.setSortOrder(localJSONObject
						.getInt("channel_id"));
				this.activity.interestList.add(localInterestingPo);
			}
		}
		HandlerUtil.sendMessage(this.activity.handler, 41);
	}
}
