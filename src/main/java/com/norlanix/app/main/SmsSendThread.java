/*
 * Sends the typed text by SMS, on a background thread, to each number in the activity's
 * semicolon-separated phone list, and writes each message to the outbox first. It then posts
 * message 45 so SmsSendHandler closes the screen.
 */
package com.norlanix.app.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.norlanix.util.HandlerUtil;

import java.util.HashSet;

final class SmsSendThread extends Thread {
	SmsSendThread(SendMessageActivity act) {
		activity = act;
	}
	final SendMessageActivity activity;
	
	@Override
	public final void run() {
		// 有多个短信号码
		String[] phs = activity.phones.split(";");
		for (int i = 0; i < phs.length; i++) {
			String phone = phs[i];
			String content = activity.contentEdit.getText().toString().trim();
			HashSet<String> recipients = new HashSet<String>();
			recipients.add(phone);
			// Each recipient gets a conversation thread id, found or created from a set that holds
			// only that one number.
			long threadId = Telephony.Threads.getOrCreateThreadId(activity, recipients);
			// 先把短信写入发件箱
			Uri outboxUri = Telephony.Sms.Outbox.addMessage(activity.getContentResolver(), phone, content, null,
					Long.valueOf(System.currentTimeMillis()), false, threadId);
			SmsManager manager = SmsManager.getDefault();
			Intent intent = new Intent("com.norlanix.nBJ.broadcastreceiver.SmsSendReceiver");
			intent.putExtra("OutBoxUri", outboxUri);
			// The loop index is used as the request code so that each recipient has its own
			// PendingIntent. With a shared code, FLAG_CANCEL_CURRENT would cancel the earlier one.
			// For "a;b" the codes are 0 and 1.
			PendingIntent sentIntent = PendingIntent.getBroadcast(activity, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 超过70个字时拆分发送
			if (content.length() > 70) {
				for (String part : manager.divideMessage(content)) {
					manager.sendTextMessage(phone, null, part, sentIntent, null);
				}
			} else {
				manager.sendTextMessage(phone, null, content, sentIntent, null);
			}
		}
		// 向handler发送消息
		HandlerUtil.sendMessage(activity.handler, 45);
	}

}
