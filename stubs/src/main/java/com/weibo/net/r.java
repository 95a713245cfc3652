/* Stand-in for com.weibo.net.r, the obfuscated Weibo twin of the Sina Weibo Android SDK v1: a() = getInstance, a(token) = setAccessToken. */
package com.weibo.net;

public class r {
	private static final r instance = new r();

	public static r a() {
		return instance;
	}

	public void a(a_2 token) {
		Weibo.getInstance().setAccessToken(token);
	}
}
