/*
 * Refresh taps reset the friend screen's page to 1, then post message 16 to its main handler.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class FriendRefreshClickListener implements View.OnClickListener {
	final FriendActivity activity;

	FriendRefreshClickListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onClick(View v) {
		activity.page = 1;
		HandlerUtil.sendMessage(activity.mainHandler, 16);
	}
}
