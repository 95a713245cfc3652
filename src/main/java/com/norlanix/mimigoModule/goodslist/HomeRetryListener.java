/*
 * Retry tap handler: posts what 6 to the panel handler, which HomeHandler turns into a fresh
 * loadData call.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class HomeRetryListener implements View.OnClickListener {
	final HomeSection panel;
	
	HomeRetryListener(HomeSection panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v) {
		HandlerUtil.sendMessage(panel.handler,6);
	}
	
}
