/*
 * Send button handler that checks input before the background send: missing recipients or blank
 * content post a what 11 message to the activity's handler, otherwise it shows progress and starts
 * sendThread.
 */
package com.norlanix.app.main;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class SendClickListener implements View.OnClickListener {
	SendClickListener(SendMessageActivity act) {
		activity = act;
	}
	final SendMessageActivity activity;
	
	@Override
	public final void onClick(View v) {
		if(activity.phones == null || activity.phones.length() <= 0) {
			HandlerUtil.sendMessage(activity.handler, 11, "请先选择联系人! ");
			return;
		}
		// Content is trimmed, so whitespace-only text is rejected as empty.
		String msg = activity.contentEdit.getText().toString().trim();
		if(msg == null || msg.length() == 0) {
			HandlerUtil.sendMessage(activity.handler, 11, "请输入短信内容! ");
			return;
		}
		// Progress is shown before the thread starts, so the indicator is up once sending begins.
		activity.showProgress("正在向你的朋友们发送短消息");
		activity.sendThread.start();
	}

}
