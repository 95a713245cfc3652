/*
 * Retry taps post message 16, and the add-friend handler then clears loading and requests the next
 * page.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class AddFriendRetryClickListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendRetryClickListener(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override
	public final void onClick(View v) {
		HandlerUtil.sendMessage(activity.mainHandler, 16);
	}
}
