/*
 * Static helpers that read and write long and string values in the app's default
 * SharedPreferences. The preferences object is fetched on the first call and cached in the public
 * static prefs field, which all callers share.
 */
package com.norlanix.mimigoModule.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefHelper {
	public static SharedPreferences prefs = null;

	public final static long getLong(Context ctx, String key, long defValue) {
		return getPrefs(ctx).getLong(key, defValue);
	}

	public final static String getString(Context ctx, String key,
			String defValue) {
		return getPrefs(ctx).getString(key, defValue);
	}

	public final static void putLong(Context ctx, String key, long value) {
		SharedPreferences.Editor edit = getPrefs(ctx).edit();
		edit.putLong(key, value);
		// commit writes to storage before returning, and its success flag is not checked.
		edit.commit();
	}

	public final static void putString(Context ctx, String key, String value) {
		SharedPreferences.Editor edit = getPrefs(ctx).edit();
		edit.putString(key, value);
		edit.commit();
	}

	private static SharedPreferences getPrefs(Context ctx) {
		// Only the context from the first call is used; later ctx arguments are ignored while
		// prefs is set.
		if (null == prefs) {
			prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		return prefs;

	}

}
