/*
 * Runnable that hides the contact list's letter tip, but only when the list is idle; while a
 * scroll is in progress the tip stays visible.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.widget.AbsListView;

final class HideLetterTask implements Runnable {
	final InviteContactListActivity activity ;
	HideLetterTask(InviteContactListActivity activity) {
		this.activity = activity ;
	}
	@Override
	public final void run() {
		if (activity.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.letterTip.setVisibility(View.INVISIBLE);
		}
	}
}
