/*
 * Click handler that opens the feedback screen from the owning activity, starting it for a result
 * with request code 1.
 */
package com.norlanix.activity;

import android.view.View;

import com.norlanix.nBJ.menu.FeedBackActivity;
import com.norlanix.util.NavigationUtils;

final class FeedBackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	FeedBackClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public final void onClick(View view) {
		NavigationUtils.startActivityForResult(this.activity, FeedBackActivity.class, 1);
	}
}
