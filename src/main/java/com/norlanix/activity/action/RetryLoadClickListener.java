/*
 * Retries loading by asking the handler's home activity to load its next page on a click.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.view.View.OnClickListener;

final class RetryLoadClickListener implements OnClickListener {
	final ActionHomeHandler handler;
	
	RetryLoadClickListener(ActionHomeHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View paramView) {
		ActionHomeActivity.loadNextPage(handler.activity);
	}
}
