/*
 * When MyActionActivity's list stops scrolling near its end, increments page and posts 26 to the
 * activity's handler. onScroll does nothing.
 */
package com.norlanix.activity.action;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.norlanix.util.HandlerUtil;

final class MyActionScrollListener implements OnScrollListener {
	final MyActionActivity activity;
	
	MyActionScrollListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// Near the end means the last or second-to-last row is visible; for example, with 20 rows
		// that is position 18 or 19.
		if (paramAbsListView.getLastVisiblePosition() >= paramAbsListView
				.getCount() - 2 && paramInt == OnScrollListener.SCROLL_STATE_IDLE) {
			if ("1".equals(activity.pageLoaded)) {
				// The flag is cleared before the network check. With no network, no page is
				// requested, and later idle scrolls are also skipped while the flag stays "0".
				activity.pageLoaded = "0";
				if (activity.hasNetwork) {
					activity.page++;
					HandlerUtil.sendMessage(activity.handler, 26);
				}
			}
		}
	}
}
