/*
 * Hides the soft keyboard when the signature field's editor action fires; returning false leaves
 * the action unconsumed, so the default handling still runs.
 */
package com.norlanix.app.setting;

import android.view.KeyEvent;
import android.widget.TextView;

import com.norlanix.util.KeyboardUtils;

final class SettingEditorListener implements
		TextView.OnEditorActionListener {

	final SettingActivity activity;

	SettingEditorListener(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		KeyboardUtils.hideKeyboard(this.activity);
		return false;
	}
}
