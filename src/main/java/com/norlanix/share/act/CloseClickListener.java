/*
 * Click listener that ends the owning ShareSelectListActivity by calling finish when tapped.
 */
package com.norlanix.share.act;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final ShareSelectListActivity activity;

	CloseClickListener(ShareSelectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
