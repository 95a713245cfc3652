/*
 * Fills the settings activity's interest list from a fetched JSON array, then sends handler
 * message 7 so the activity can act on it; on fetch failure it shows the retry view instead.
 */
package com.norlanix.app.setting;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InterestListCallback implements FetchCallback {

	final SettingActivity activity;

	InterestListCallback(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onError() {
		activity.showRetry();
	}

	@Override
	public final void onResult(String response) throws JSONException {
		JSONArray dataArray = new JSONArray(response);
		// An empty array leaves the previous interestList untouched, but message 7 is still sent.
		if (dataArray.length() > 0) {
			// The list is replaced, not appended to, so each successful result holds only the
			// latest items.
			activity.interestList = new ArrayList();
			for (int i = 0; i < dataArray.length(); i++) {
				InterestingPo interestingPo = new InterestingPo();
				JSONObject itemJson = dataArray.getJSONObject(i);
				// Each getInt/getString throws JSONException on a missing or mistyped key, leaving
				// interestList partly filled and skipping message 7.
				interestingPo.setInterestingId(itemJson.getInt("id"));
				interestingPo.setTitle(itemJson.getString("name"));
				interestingPo.setImageUrl(itemJson.getString("alias_name"));
				interestingPo.setSortOrder(itemJson.getInt("channel_id"));
				activity.interestList.add(interestingPo);
			}
		}
		HandlerUtil.sendMessage(activity.handler, 7);
	}
}
