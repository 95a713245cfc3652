/*
 * On a retry click, posts message 16 to FriendDetailActivity's handler and leaves the retry itself
 * to that handler.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class FriendDetailRetryClickListener implements View.OnClickListener {
	final FriendDetailActivity activity;

	FriendDetailRetryClickListener(FriendDetailActivity fda) {
		this.activity = fda;
	}

	@Override
	public final void onClick(View v) {
		HandlerUtil.sendMessage(activity.handler, 16);
	}
}
