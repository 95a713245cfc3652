/*
 * Handles a dialog button by dismissing the dialog that fired it. It does the same for whichever
 * button was pressed.
 */
package com.norlanix.activity.action;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final ActionDetailActivity activity;
	
	DismissDialogListener(ActionDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
