/*
 * Reloads the home activity's actions on a login-status broadcast, but only when the activity's
 * loggedInRequested flag is set.
 */
package com.norlanix.activity.action;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver;

final class ActionHomeLoginStatusReceiver extends LoginStatusChangeReceiver {
	final ActionHomeActivity activity;
	
	ActionHomeLoginStatusReceiver(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// When the flag is false, only the parent receiver's handling runs and the list stays as
		// loaded.
		if (activity.loggedInRequested) {
			Log.i("ActionHomeActivity", "初始状态受登录状态影响，重新加载..");
			activity.loadActions();
		}
	}
}
