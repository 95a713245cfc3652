/*
 * Dialog button listener that hides the owning ShareMessageActivity's image layout, whichever
 * button was pressed.
 */
package com.norlanix.share.act;

import android.content.DialogInterface;
import android.view.View;

final class HideViewClickListener implements DialogInterface.OnClickListener {

	final ShareMessageActivity activity;

	HideViewClickListener(ShareMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// GONE also frees the layout's space, unlike INVISIBLE.
		activity.imageLayout.setVisibility(View.GONE);
	}
}
