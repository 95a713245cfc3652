/*
 * Dialog button handler whose click only dismisses the dialog, leaving the activity running.
 */
package com.norlanix.app.main;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	DismissListener(LoadingActivity act) {
		activity = act;
	}
	final LoadingActivity activity;
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.dismiss();
	}

}
