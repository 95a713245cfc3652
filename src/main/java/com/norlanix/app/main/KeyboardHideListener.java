/*
 * Editor-action handler for the login and register screen that hides the soft keyboard whenever an
 * IME action fires.
 */
package com.norlanix.app.main;

import android.view.KeyEvent;
import android.widget.TextView;

import com.norlanix.util.KeyboardUtils;

final class KeyboardHideListener implements TextView.OnEditorActionListener {
	KeyboardHideListener(LoginAndRegisterActivity act) {
		activity = act;
	}
	final LoginAndRegisterActivity activity;
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
		KeyboardUtils.hideKeyboard(activity);
        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
	}
}
