/*
 * Retry click listener for the home action list: it resets paging to page 1, then asks loadHandler
 * to reload with code 16.
 */
package com.norlanix.activity.action;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class ActionHomeListRetryClickListener implements View.OnClickListener {
	final ActionHomeActivity activity;

	ActionHomeListRetryClickListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.page = 1;
		HandlerUtil.sendMessage(activity.loadHandler, 16);
	}
}
