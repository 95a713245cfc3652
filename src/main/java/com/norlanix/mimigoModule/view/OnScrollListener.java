/*
 * Callback taking new and old vertical offsets, fired by ScrollHandlerView.
 */
package com.norlanix.mimigoModule.view;

public interface OnScrollListener {
	public void onScrollChanged(int t,int oldT);
}
