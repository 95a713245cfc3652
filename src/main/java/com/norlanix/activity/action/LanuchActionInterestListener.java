/*
 * Parses the interest JSON array into InterestingPo objects, mapping id to interestingId, name to
 * title, alias_name to imageUrl and channel_id to sortOrder. It then posts 41 so the handler loads
 * cost types next; an error shows the retry view.
 */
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

	LanuchActionInterestListener(LanuchActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		LanuchActionActivity.showRetry(this.activity);
	}

	@Override
	public final void onResult(String result) throws JSONException {
		JSONArray list = new JSONArray(result);
		// An empty array keeps the earlier interestList. A row with a missing field throws
		// JSONException partway through, leaving the new list holding only the rows before it.
		if (list.length() > 0) {
			this.activity.interestList = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				InterestingPo interest = new InterestingPo();
				JSONObject json = list.getJSONObject(i);
				interest.setInterestingId(json.getInt("id"));
				interest.setTitle(json.getString("name"));
				interest.setImageUrl(json
						.getString("alias_name"));
				// This sort order is what LanuchActionClickListener later sends as
				// "keywordchannelID".
				interest.setSortOrder(json
						.getInt("channel_id"));
				this.activity.interestList.add(interest);
			}
		}
		HandlerUtil.sendMessage(this.activity.handler, 41);
	}
}
