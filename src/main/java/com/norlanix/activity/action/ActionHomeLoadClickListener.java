/*
 * On click, if hasNetwork is set, derives page from the size of actionList and calls loadNextPage.
 * Without a network the click does nothing.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.view.View.OnClickListener;

final class ActionHomeLoadClickListener implements OnClickListener {
	final ActionHomeActivity activity;
	
	ActionHomeLoadClickListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (activity.hasNetwork) {
			// Example: 40 actions give 40/20+1 = 3, and 45 also give 3, because integer division
			// drops the remainder.
			activity.page = activity.actionList.size() / 20 + 1; // the page after those shown
			ActionHomeActivity.loadNextPage(activity);
		}
	}
}
