/*
 * buildParams returns an empty string for every context passed in.
 */
package com.norlanix.util;

import android.content.Context;

public final class UrlParamUtils {

	public static String buildParams(Context context) {
		return "";
	}
}
