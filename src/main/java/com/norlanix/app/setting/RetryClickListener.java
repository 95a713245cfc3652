/*
 * Sends handler message 16 to the settings activity when tapped.
 */
package com.norlanix.app.setting;

import android.view.View;

import com.norlanix.util.HandlerUtil;

/**
 * Retries loading the user info
 */
final class RetryClickListener implements View.OnClickListener {
	
	final SettingActivity activity;
	
	RetryClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onClick(View view) {
		// What code 16 runs is up to the activity's handler.
		HandlerUtil.sendMessage(this.activity.handler, 16);
	}
}
