package com.norlanix.activity.action;

import android.view.View;

final class HideLetterTask implements Runnable {
	final InviteContactListActivity activity ;
	HideLetterTask(InviteContactListActivity activity) {
		this.activity = activity ;
	}
	@Override
	public final void run() {
		if (activity.scrollState == 0) {
			activity.letterTip.setVisibility(View.INVISIBLE);
		}
	}
}
