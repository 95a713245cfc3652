/*
 * Restarts InviteFriendActivity's list from its first page: page is set to 1 before message 16 is
 * posted to messageHandler.
 */
package com.norlanix.activity.action;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class InviteFriendRefreshClickListener implements View.OnClickListener {
	final InviteFriendActivity activity;

	InviteFriendRefreshClickListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.page = 1;
		HandlerUtil.sendMessage(this.activity.messageHandler, 16);
	}
}
