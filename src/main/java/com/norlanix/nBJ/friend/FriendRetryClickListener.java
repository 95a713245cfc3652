/*
 * Retry taps load more friends on the handler's activity directly instead of posting a handler
 * message.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

final class FriendRetryClickListener implements View.OnClickListener {
	final FriendHandler handler;

	FriendRetryClickListener(FriendHandler fh) {
		this.handler = fh;
	}

	@Override
	public final void onClick(View v) {
		FriendActivity.loadMoreFriends(handler.activity);
	}	
}
