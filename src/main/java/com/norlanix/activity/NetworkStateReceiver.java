package com.norlanix.activity;

import android.content.Context;
import android.content.Intent;

import com.norlanix.nBJ.broadcastreceiver.NetWorkStateChangeReceiver;
import com.norlanix.util.HttpClient;

/** Keeps the screen's network flag up to date and lets the screen react. */
final class NetworkStateReceiver extends NetWorkStateChangeReceiver {
	final BaseActivity activity;

	NetworkStateReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		// Skips the sticky broadcast replayed on registration, so only later changes update the
		// flag and rebind listeners.
		if (isInitialStickyBroadcast())
			return;
		activity.hasNetwork = HttpClient.isNetworkAvailable(context);
		activity.bindListeners();
	}
}
