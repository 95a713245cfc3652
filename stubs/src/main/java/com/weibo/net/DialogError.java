/* Stand-in for com.weibo.net.DialogError of the Sina Weibo Android SDK v1. */
package com.weibo.net;

public class DialogError extends Throwable {
	public DialogError(String msg) {
		super(msg);
	}
}
