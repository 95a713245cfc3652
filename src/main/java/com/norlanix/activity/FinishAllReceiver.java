/*
 * On any broadcast it receives, it finishes every activity held in the owner's activityStack and
 * then finishes the owner itself, closing the whole tracked chain.
 */
package com.norlanix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norlanix.nBJ.broadcastreceiver.CloseActivityReceiver;

final class FinishAllReceiver extends CloseActivityReceiver {
	final BaseActivity activity;

	FinishAllReceiver(BaseActivity baseActivity) {
		super();
		this.activity = baseActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		for (Object open : activity.activityStack)
			((Activity) open).finish();
		this.activity.finish();
	}
}
