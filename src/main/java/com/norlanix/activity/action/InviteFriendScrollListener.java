/*
 * When scrolling stops, it loads the page that holds the last visible row, but only if that page
 * is past the current one and the previous request has finished (pageLoaded "1"). Setting
 * pageLoaded to "0" blocks further requests until it is reset.
 */
package com.norlanix.activity.action;

import android.widget.AbsListView;

final class InviteFriendScrollListener implements AbsListView.OnScrollListener {
	final InviteFriendActivity activity;

	InviteFriendScrollListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// page number of the last visible row, 20 rows per page
		int i = 1 + paramAbsListView.getLastVisiblePosition();
		int j;
		// Last visible position 39 gives i = 40 and page 2; position 40 gives i = 41, so 41 % 20
		// != 0 and the page is 3.
		if (i % 20 == 0)
			j = i / 20;
		else
			j = 1 + i / 20;
		// An empty list reports position -1, so i = 0 and j = 0; the clamp makes that page 1.
		if (j == 0)
			j = 1;
		if (j > this.activity.page) {
			if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					&& ("1".equals(this.activity.pageLoaded))) {
				this.activity.page = j;
				// The flag is cleared before the load starts, so scroll stops that come while it
				// is running do not request the page again.
				this.activity.pageLoaded = "0";
				InviteFriendActivity.loadNextPage(this.activity);
			}
		}
	}
}
