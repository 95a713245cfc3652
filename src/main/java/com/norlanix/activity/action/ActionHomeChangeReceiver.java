/*
 * Reloads the home activity's action list each time an action-change broadcast arrives, after the
 * parent receiver has handled the broadcast itself.
 */
package com.norlanix.activity.action;

import android.content.Context;
import android.content.Intent;

import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;

final class ActionHomeChangeReceiver extends ActionChangeReceiver {
	final ActionHomeActivity activity;
	
	ActionHomeChangeReceiver(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		activity.loadActions();
	}
}
