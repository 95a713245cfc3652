/*
 * Stand-in for com.weibo.net.a (AccessToken) of the Sina Weibo Android SDK v1, renamed a_2 to avoid a clash with
 * the top-level package a: field a = token, a() = secret, a(expiresIn) = set the expiry, b = expiry time in ms.
 */
package com.weibo.net;

public class a_2 {
	public String a;
	public long b;
	private final String secret;

	public a_2(String token, String secret) {
		this.a = token;
		this.secret = secret;
	}

	public String a() {
		return secret;
	}

	public void a(String expiresIn) {
		if (expiresIn != null && expiresIn.length() > 0 && !"0".equals(expiresIn))
			b = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}
}
