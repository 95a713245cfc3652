/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.norlanix.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	DialogDismissListener() {
		super();
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
