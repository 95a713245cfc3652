/* Stand-in for com.weibo.net.d, the obfuscated AsyncWeiboRunner.RequestListener of the Sina Weibo Android SDK v1. */
package com.weibo.net;

public interface d {
	/** onComplete */
	void a();

	/** onError */
	void a(WeiboException e);
}
