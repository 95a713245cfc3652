/*
 * Hides the soft keyboard attached to the view that currently has focus in an activity.
 */
package com.norlanix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * 隐藏键盘
     * 
     * @param activity
     *            当前界面
     */
    public static void hideKeyboard(Activity activity) {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		View focusedView = activity.getCurrentFocus();
		if (focusedView != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
			if (inputMethodManager.isActive())
				inputMethodManager.hideSoftInputFromWindow(focusedView
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
