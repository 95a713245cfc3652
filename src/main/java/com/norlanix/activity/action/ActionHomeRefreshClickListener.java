/*
 * On click, posts message 28 to the activity's loadHandler, so the refresh runs in the handler's
 * message 28 case rather than here.
 */
package com.norlanix.activity.action;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class ActionHomeRefreshClickListener implements View.OnClickListener {
	final ActionHomeActivity activity ;
	
	ActionHomeRefreshClickListener(ActionHomeActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void onClick(View v) {
		HandlerUtil.sendMessage(this.activity.loadHandler, 28);
	}
}
