/* Stand-in for com.weibo.net.WeiboException of the Sina Weibo Android SDK v1; the status code is the API's error_code. */
package com.weibo.net;

public class WeiboException extends Exception {
	private int statusCode = -1;

	public WeiboException(String msg) {
		super(msg);
	}

	public WeiboException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
