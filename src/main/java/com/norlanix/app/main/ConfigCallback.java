/*
 * Saves the image and link prefixes from the config response to preferences and then posts message
 * 49, on which LoadingHandler requests the system configuration. A failed request posts 49 without
 * saving anything.
 */
package com.norlanix.app.main;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;

final class ConfigCallback implements FetchCallback {
	final LoadingActivity activity;
	
	ConfigCallback(LoadingActivity act) {
		activity = act;
	}

	@Override
	public final void onError() {
		HandlerUtil.sendMessage(activity.handler, 49);
	}

	@Override
	public final void onResult(final String result) throws JSONException {
		Log.i("LoadingActivity", "result......." + result);
		if(result != null && result.length() > 0) {
			JSONObject json = new JSONObject(result);
			// Both keys are required: getString throws JSONException if either is absent, and
			// message 49 is then never posted from here.
			String imgPrefix = json.getString("img_prefix");
			String linkImgPrefix = json.getString("link_img_prefix");
			PreferenceHelper.putString(activity, "pref.host_url_image_prefix", imgPrefix);
			PreferenceHelper.putString(activity, "pref.host_url_link_prefix", linkImgPrefix);
		}
		HandlerUtil.sendMessage(activity.handler, 49);
	}

}
