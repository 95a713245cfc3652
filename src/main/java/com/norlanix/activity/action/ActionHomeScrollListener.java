/*
 * When the home list stops scrolling past the current page, sets page to the new page and calls
 * loadNextPage. onScroll does nothing.
 */
package com.norlanix.activity.action;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ActionHomeScrollListener implements OnScrollListener {
	final ActionHomeActivity activity;
	
	ActionHomeScrollListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// page (20 items each) that holds the last visible item
		int tempInt = paramAbsListView.getLastVisiblePosition() + 1;
		// Example: a last visible position of 39 gives 40, which is exactly 2 pages; position 40
		// gives 41, so 41/20+1 = 3.
		if (tempInt % 20 == 0)
			tempInt /= 20;
		else
			tempInt = tempInt / 20 + 1;
		
		// An empty list reports position -1, which gives 0, and that is raised to page 1.
		if (tempInt == 0)
			tempInt = 1;
		if (tempInt > activity.page) {
			if (paramInt == OnScrollListener.SCROLL_STATE_IDLE) {
				// A request is made only while pageLoaded is "1". Clearing it here makes later
				// idle scrolls wait until a page is appended.
				if ("1".equals(activity.pageLoaded)) {
					activity.page = tempInt;
					activity.pageLoaded = "0";
					ActionHomeActivity.loadNextPage(activity);
				}
			}
		}
	}
}
