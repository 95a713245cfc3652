/*
 * Dialog click handler that only dismisses the dialog; it changes no state on the
 * LanuchActionActivity it holds.
 */
package com.norlanix.activity.action;

import android.content.DialogInterface;

final class LanuchActionCancelDialogListener implements
		DialogInterface.OnClickListener {
	final LanuchActionActivity activity;

	LanuchActionCancelDialogListener(
			LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
