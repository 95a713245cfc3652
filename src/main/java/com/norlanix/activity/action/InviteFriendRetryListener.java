/*
 * On click, asks InviteFriendActivity to load its next page, using the activity held by the given
 * handler.
 */
package com.norlanix.activity.action;

import android.view.View;

final class InviteFriendRetryListener implements View.OnClickListener {

	final InviteFriendHandler handler;

	InviteFriendRetryListener(InviteFriendHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		InviteFriendActivity.loadNextPage(handler.activity);
	}

}
