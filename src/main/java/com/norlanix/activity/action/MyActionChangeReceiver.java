/*
 * Refreshes the my-actions screen each time an action-change broadcast is received, after the
 * parent receiver's own handling runs.
 */
package com.norlanix.activity.action;

import android.content.Context;
import android.content.Intent;

import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;

final class MyActionChangeReceiver extends ActionChangeReceiver {
	final MyActionActivity activity;
	
	MyActionChangeReceiver(MyActionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		activity.refresh();
	}
}
