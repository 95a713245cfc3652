/*
 * Starts loading another page of friends when scrolling stops past the pages already requested,
 * and only while loadState is "1".
 */
package com.norlanix.nBJ.friend;

import android.widget.AbsListView;

final class FriendScrollListener implements AbsListView.OnScrollListener {
	final FriendActivity activity;

	FriendScrollListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		int endPosition = view.getLastVisiblePosition();
		// 20 items per page
		int page = (endPosition + 1) % 20 == 0 ? (endPosition + 1) / 20 : (endPosition + 1) / 20 + 1;
		// A position of -1 yields 0 above, which is raised to page 1.
		page = page == 0 ? 1 : page;
		if (page > activity.page) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && "1".equals(activity.loadState)) {
				activity.page = page;
				// Setting "0" blocks further requests until FriendHandler sets "1" after the page
				// arrives.
				activity.loadState = "0";
				FriendActivity.loadMoreFriends(activity);
			}
		}				
	}
}
