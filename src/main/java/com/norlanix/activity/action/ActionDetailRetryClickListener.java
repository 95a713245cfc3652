/*
 * On click, posts message 16 with no object to the detail activity's joinResultHandler, and that
 * handler decides what follows.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.view.View.OnClickListener;

import com.norlanix.util.HandlerUtil;

final class ActionDetailRetryClickListener implements OnClickListener {
	final ActionDetailActivity activity;
	
	ActionDetailRetryClickListener(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		HandlerUtil.sendMessage(activity.joinResultHandler, 16);
	}
}
