package com.norlanix.nBJ.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the broadcast named by this class; the screens that register it subclass it. */
public class CloseActivityReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
	}
}
