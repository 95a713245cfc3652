/* Stand-in for com.weibo.net.o, the obfuscated Utility of the Sina Weibo Android SDK v1: a(Context) = clearCookies. */
package com.weibo.net;

import android.content.Context;
import android.webkit.CookieManager;

public class o {
	public static void a(Context context) {
		CookieManager.getInstance().removeAllCookie();
	}
}
