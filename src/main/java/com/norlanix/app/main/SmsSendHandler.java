/*
 * Handles SendMessageActivity's messages on its thread. Code 11 shows msg.obj as a toast. Code 45,
 * posted once sending ends, hides the progress, sets result 1 and closes the screen.
 */
package com.norlanix.app.main;

import android.os.Handler;
import android.os.Message;

import com.norlanix.util.ToastUtils;

final class SmsSendHandler extends Handler {
	SmsSendHandler(SendMessageActivity act) {
		activity = act;
	}
	final SendMessageActivity activity;
	
	@Override
	public final void handleMessage(Message msg) {
		if(11 == msg.what) {
			ToastUtils.showInfo(activity, msg.obj.toString());
		} else if(45 == msg.what) {
			activity.hideProgress();
			activity.setResult(1);
			activity.finish();
		}
	}

}
