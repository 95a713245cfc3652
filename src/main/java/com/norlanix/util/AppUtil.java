/*
 * Returns an installed package's version name, or an empty string when the lookup throws, as it
 * does for an unknown package.
 */
package com.norlanix.util;

import android.content.Context;

public final class AppUtil {

	public static String getVersionName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
