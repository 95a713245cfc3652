/*
 * Reads the "notification_id" extra and cancels that notification; an intent without the extra
 * cancels id 0, the default passed to getIntExtra.
 */
package com.norlanix.nBJ.broadcastreceiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the notification whose id the intent carries. */
public class CloseNotificationReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(intent.getIntExtra("notification_id", 0));
	}
}
