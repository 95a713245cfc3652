/*
 * Callback with no arguments, used to request a refresh.
 */
package com.norlanix.mimigoModule.view;

public interface OnHeaderRefreshListener {
	public void onRefresh();
}
