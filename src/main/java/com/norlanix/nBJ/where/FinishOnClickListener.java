/*
 * Closes the owning activity on click and reports success to whichever activity started it.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.view.View;

/**
 * 点击后关闭页面
 */
final class FinishOnClickListener implements View.OnClickListener {
	final MoreSpaceActivity activity;
	
	FinishOnClickListener(MoreSpaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The result is set before finish() so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
