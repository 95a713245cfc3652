/*
 * Timer task that, on each run, posts an empty message with code 47 to the activity's
 * imageHandler.
 */
package com.norlanix.activity;

import java.util.TimerTask;

final class MessageTimerTask extends TimerTask {
	final BaseActivity activity;

	MessageTimerTask(BaseActivity baseActivity) {
		super();
		this.activity = baseActivity;
	}

	public final void run() {
		activity.imageHandler.sendEmptyMessage(47);
	}
}
