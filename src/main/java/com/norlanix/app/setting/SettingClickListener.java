/*
 * Handles taps on the back and logout title buttons, the save button and the avatar image, telling
 * them apart by view id. Back and logout both finish the activity with RESULT_OK; logout first
 * clears the stored login values and broadcasts a login-status change.
 */
package com.norlanix.app.setting;

import android.content.Intent;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;

final class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void onClick(View view) {
		if (R.id.btn_back_titlebar == view.getId()) {
			activity.setResult(SettingActivity.RESULT_OK);
			activity.finish();
			return;
		}
		if (R.id.btn_option_titlebar == view.getId()) {
			// With the token and user id cleared, later requests send them empty.
			PreferenceHelper.putString(activity, "pref.login_account", "");
			PreferenceHelper.putString(activity, "pref.login_password", "");
			PreferenceHelper.putString(activity, "pref.login_userid", "");
			PreferenceHelper.putString(activity, "pref.access_token", "");
			Intent intent = new Intent();
			intent
					.setAction("com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver");
			activity.sendBroadcast(intent);
			activity.setResult(SettingActivity.RESULT_OK);
			activity.finish();
		} else {
			if (R.id.btn_save_setting == view.getId()) {
				// validateUserInfo returns true on error; the form scrolls to the top so the error
				// marks are visible, and nothing is sent.
				if (activity.validateUserInfo()) {
					activity.contentScrollView.scrollTo(0, 0);
					return;
				}
				activity.saveUserInfo();
				return;
			}
			if (R.id.facephoto_setting == view.getId()) {
				// Asks an image picker for a square crop of 72 by 72 returned inline, which
				// SettingActivity reads under request code 7.
				Intent intent = new Intent("android.intent.action.GET_CONTENT",
						null);
				intent.setType("image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX",
						72);
				intent.putExtra("outputY",
						72);
				intent.putExtra("noFaceDetection", true);
				intent.putExtra("return-data", true);
				activity.startActivityForResult(intent, 7);
				return;
			}
			return;
		}
	}
}
