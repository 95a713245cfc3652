/*
 * Parses a friend list response like the list callback but uses different message codes: 18
 * carries the parsed friends and 17 signals a network error, so the friend screen's handler
 * decides what to show.
 */
package com.norlanix.nBJ.friend;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.HandlerUtil;

final class FriendLoadCallback implements FetchCallback {
	final FriendActivity activity;

	FriendLoadCallback(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onResult(String result) throws JSONException {
		Log.i("FriendActivity", "result.." + result);
		final JSONObject jsonObject = new JSONObject(result);
		ArrayList<UserInfoPo> users = null;
		// An empty-string list yields a null payload.
		if(!"".equals(jsonObject.get("list"))){
			users = FriendActivity.parseFriends(jsonObject.getJSONArray("list"));
		}
		HandlerUtil.sendMessage(activity.mainHandler, 18, users);			 
		
	}

	@Override
	public final void onError() {
		// show retry button.
		 HandlerUtil.sendMessage(activity.mainHandler, 17);
	}
}
