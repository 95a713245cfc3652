/*
 * Stores the places home data in preferences and signals the home screen. On success "channel" and
 * "region" are each written as JSON text, or cleared to null when the key is absent so older data
 * is not reused, and then code 13 is sent. A failed fetch clears both and sends 22. An empty
 * response sends 22 but leaves the stored values as they were. A malformed response throws
 * JSONException before any message is sent.
 */
package com.norlanix.nBJ.where;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class WhereHomeDataCallback implements FetchCallback
{
	final WhereHomeActivity activity;

	WhereHomeDataCallback(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void onError()
	{
		PreferenceHelper.putString(activity, "pref.channel_data", null);
		PreferenceHelper.putString(activity, "pref.region_data", null);
		HandlerUtil.sendMessage(activity.handler, 22);
	}

	@Override
	public final void onResult(String result) throws JSONException
	{
		String data;
		JSONObject jsonDistrictInfo;
		if ((result != null) && (result.length() > 0))
		{
			jsonDistrictInfo = new JSONObject(result);
			if (jsonDistrictInfo.has("channel"))
			{
				data = jsonDistrictInfo.get("channel").toString();
				PreferenceHelper.putString(activity, "pref.channel_data", data);
			} else {
				PreferenceHelper.putString(activity, "pref.channel_data", null);
			}
			if (jsonDistrictInfo.has("region"))
			{
				data = jsonDistrictInfo.getString("region");
				PreferenceHelper.putString(activity, "pref.region_data", data);
			} else {
				PreferenceHelper.putString(activity, "pref.region_data", null);
			}
			HandlerUtil.sendMessage(activity.handler, 13);
		}
		else
		{
			HandlerUtil.sendMessage(activity.handler, 22);
		}
	}
}
