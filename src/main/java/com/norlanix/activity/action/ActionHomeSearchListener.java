/*
 * Runs the activity's search on every editor action from the field, whatever the actionId.
 * Returning false leaves the action unconsumed, so the framework's default handling still applies.
 */
package com.norlanix.activity.action;

import android.view.KeyEvent;
import android.widget.TextView;

final class ActionHomeSearchListener  implements TextView.OnEditorActionListener {
	final ActionHomeActivity activity;

	ActionHomeSearchListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		ActionHomeActivity.search(activity);// 执行搜索
		return false;
	}
}
