/*
 * Opens the settings screen from the action home activity on any click of the view it is attached
 * to. It starts the screen for a result with request code 1.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.view.View.OnClickListener;

import com.norlanix.app.setting.SettingActivity;
import com.norlanix.util.NavigationUtils;

final class OpenSettingClickListener implements OnClickListener {
	final ActionHomeActivity activity;
	
	OpenSettingClickListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NavigationUtils.startActivityForResult(activity, SettingActivity.class, 1);
	}
}
