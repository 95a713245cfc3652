/* Stand-in for com.weibo.net.w, the obfuscated WeiboException twin of the Sina Weibo Android SDK v1. */
package com.weibo.net;

public class w extends WeiboException {
	public w(String msg) {
		super(msg);
	}
}
