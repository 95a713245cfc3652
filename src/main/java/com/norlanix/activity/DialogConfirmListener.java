/*
 * Dialog button handler that dismisses the dialog first and then passes the activity to
 * BaseActivity.resetHelpStatusAndClose.
 */
package com.norlanix.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	DialogConfirmListener(Activity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaseActivity.resetHelpStatusAndClose(activity);
	}
}
