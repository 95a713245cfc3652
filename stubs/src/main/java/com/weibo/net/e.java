/* Stand-in for com.weibo.net.e, the obfuscated DialogError of the Sina Weibo Android SDK v1. */
package com.weibo.net;

public class e extends Throwable {
	public e(String msg) {
		super(msg);
	}
}
