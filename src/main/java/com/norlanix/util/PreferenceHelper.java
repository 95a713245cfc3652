/*
 * Wraps the app's default SharedPreferences in static read and write helpers. The instance is
 * cached in a public static field on first use, so the Context passed to later calls only matters
 * while that field is still null.
 */
package com.norlanix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {
  public static SharedPreferences prefs = null;

  private static SharedPreferences getPrefs(Context context) {
    if (prefs == null)
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
    return prefs;
  }

  public static void putInt(Context context, String key, int value) {
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.putInt(key, value);
    // commit writes synchronously on the calling thread; its success result is ignored.
    editor.commit();
  }

  public static void putString(Context context, String key, String value) {
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static int getInt(Context context, String key) {
    // A missing key reads as 0 here and as 1 in getIntWithDefaultOne.
    return getPrefs(context).getInt(key, 0);
  }

  public static int getIntWithDefaultOne(Context context, String key) {
    return getPrefs(context).getInt(key, 1);
  }

  public static String getStringOrEmpty(Context context, String key) {
    return getPrefs(context).getString(key, "");
  }

  public static String getString(Context context, String key, String value) {
    return getPrefs(context).getString(key, value);
  }

}
