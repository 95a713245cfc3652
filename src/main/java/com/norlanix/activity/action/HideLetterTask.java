package com.norlanix.activity.action;

import android.view.View;

final class HideLetterTask implements Runnable {
	final InviteContactListActivity activity ;
	private HideLetterTask(InviteContactListActivity activity) {
		this.activity = activity ;
	}
	HideLetterTask(InviteContactListActivity activity, byte b) {
		this(activity);
	}
	@Override
	public final void run() {
		if (activity.scrollState == 0) {
			activity.letterTip.setVisibility(View.INVISIBLE);
		}
	}
}
