/*
 * Dialog button handler that closes the dialog, stores -1 under the help-location status
 * preference, then finishes the activity and ends the process.
 */
package com.norlanix.app.main;

import android.content.DialogInterface;

import com.norlanix.util.PreferenceHelper;

final class HelpExitListener implements DialogInterface.OnClickListener {
	HelpExitListener(LoadingActivity act) {
		activity = act;
	}
	final LoadingActivity activity;
	//按钮点击事件
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.dismiss();
		// This preference write comes before finish and System.exit(0), so it runs before the
		// process is terminated.
		PreferenceHelper.putInt(activity, "pref.helplocation_status", -1);
		//退出
		activity.finish();
		//强制退出
		System.exit(0);
	}
	
}
