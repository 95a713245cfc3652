/*
 * Parses the interest type array into InterestingPo objects stored in the activity's interestList,
 * then posts message 27 to loadHandler. A failed fetch shows the type retry view instead.
 */
package com.norlanix.activity.action;

import android.util.Log;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ActionHomeTypeCallback implements FetchCallback {
	final ActionHomeActivity activity;

	ActionHomeTypeCallback(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError() {
		ActionHomeActivity.showTypeRetry(activity);
	}

	@Override
	public final void onResult(final String resultStr)
			throws JSONException {
		Log.i("ActionHomeActivity", "请求类型信息resultStr.." + resultStr);
		JSONArray list = new JSONArray(resultStr);
		// An empty array leaves interestList untouched, but message 27 is still sent below, so the
		// handler sees whatever list was there before.
		if (list.length() > 0) {
			// A fresh list replaces the old one, so types from an earlier response are never mixed
			// with these.
			activity.interestList = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				// 创建兴趣对象
				InterestingPo po = new InterestingPo();
				// Each JSON key is copied into the setter shown. A missing key or a wrong type
				// throws JSONException, which stops the loop and skips message 27.
				JSONObject object = list.getJSONObject(i);
				po.setInterestingId(object.getInt("id"));
				po.setTitle(object.getString("name"));
				po.setImageUrl(object.getString("alias_name"));
				po.setSortOrder(object.getInt("channel_id"));
				po.setLinkUrl(object.getString("pic_url_nor"));
				po.setSummary(object.getString("pic_url_on"));
				activity.interestList.add(po);
			}
		}
		HandlerUtil.sendMessage(activity.loadHandler, 27);
	}
}
