/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which can't be had here.
 * It only logs the calls the app makes; nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}
}
