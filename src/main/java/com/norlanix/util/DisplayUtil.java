/*
 * Returns the display metrics of a context's resources, such as screen size and density.
 */
package com.norlanix.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
