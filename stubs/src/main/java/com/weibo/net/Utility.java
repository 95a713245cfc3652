/* Stand-in for com.weibo.net.Utility of the Sina Weibo Android SDK v1: clearCookies(Context). */
package com.weibo.net;

import android.content.Context;
import android.webkit.CookieManager;

public class Utility {
	public static void clearCookies(Context context) {
		CookieManager.getInstance().removeAllCookie();
	}
}
