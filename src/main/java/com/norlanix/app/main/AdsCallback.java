/*
 * Parses the ad response, a JSON object mapping each group name to an array of ad entries, into
 * AdsPo lists in LoadingActivity's static adsByGroup map. It then posts message 9, on which
 * LoadingHandler calls initShareConfig. A failed request posts the same message, so loading moves
 * on either way.
 */
package com.norlanix.app.main;

import android.util.Log;

import com.norlanix.mimigo.model.AdsPo;
import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdsCallback implements FetchCallback {
	final LoadingActivity activity;
	
	AdsCallback(LoadingActivity act) {
		activity = act;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(activity.handler, 9);
	}

	@Override
	public final void onResult(final String result) throws JSONException {
		Log.i("LoadingActivity", "result......." + result);
		if(result != null && result.length() > 0) {
			JSONObject json = new JSONObject(result);
			Iterator<?> iter = json.keys();
			while(iter.hasNext()) {
				String group = (String)iter.next();
				// A group whose value is an empty string is stored with a null list instead of an
				// empty one.
				if(json.get(group) == null || "".equals(json.get(group))) {
					LoadingActivity.adsByGroup.put(group, null);
					continue;
				}
				List<AdsPo> ads = new ArrayList<AdsPo>();
				JSONArray arr = json.getJSONArray(group);
				if(arr != null && arr.length() > 0) {
					for(int i = 0; i < arr.length(); i++) {
						// Each entry must have id, img and url. A missing key throws JSONException
						// out of onResult before message 9 is posted.
						JSONObject item = (JSONObject)arr.get(i);
						AdsPo po = new AdsPo();
						po.setId(item.getString("id"));
						po.setImg(item.getString("img"));
						po.setUrl(item.getString("url"));
						ads.add(po);
					}
				}
				LoadingActivity.adsByGroup.put(group, ads);
			}
		}
		HandlerUtil.sendMessage(activity.handler, 9);
	}

}
