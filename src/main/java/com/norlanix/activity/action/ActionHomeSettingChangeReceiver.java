/*
 * Reloads the home activity's actions on a settings-change broadcast, but only when the activity's
 * loggedInFlag is set.
 */
package com.norlanix.activity.action;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norlanix.nBJ.broadcastreceiver.SettingChangeReceiver;

final class ActionHomeSettingChangeReceiver extends SettingChangeReceiver {
	final ActionHomeActivity activity;
	
	ActionHomeSettingChangeReceiver(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// When the flag is false, only the parent receiver's handling runs and no reload is
		// started.
		if (activity.loggedInFlag) {
			Log.i("ActionHomeActivity", "初始状态受设置影响，重新加载..");
			activity.loadActions();
		}
	}
}
