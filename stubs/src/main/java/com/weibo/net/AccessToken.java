/*
 * Stand-in for com.weibo.net.AccessToken of the Sina Weibo Android SDK v1: token, getSecret(),
 * setExpiresIn(expiresIn) = set the expiry, expiresTime = expiry time in ms.
 */
package com.weibo.net;

public class AccessToken {
	public String token;
	public long expiresTime;
	private final String secret;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getSecret() {
		return secret;
	}

	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && expiresIn.length() > 0 && !"0".equals(expiresIn))
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}
}
