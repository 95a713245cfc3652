/*
 * Prepares the shop tests. It runs the common host setup, stores the vvid and image-path prefs,
 * and then sends the system-config request, whose SettingsCallback stores the server config. setUp
 * returns only after the image URL prefix pref is non-empty, so callers can open shop screens
 * straight away. vvid stays static so tests can rebuild the expected buy URL from it.
 */
package com.norlanix.mimigo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.norlanix.app.TestHost;
import com.norlanix.app.network.AppPaths;
import com.norlanix.mimigoModule.http.HttpRequestTask;
import com.norlanix.mimigoModule.http.SettingsCallback;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.util.AppUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shop tests' host: the stand-in, an SD card, and the shop prefs that the start screen stores (vvid, image dir, config). */
final class ShopHost {
  private ShopHost() {}

  static String vvid;

  static void setUp() throws Exception {
    TestHost.setUp();
    Context app = RuntimeEnvironment.getApplication();
    // For example "android_X_night"; the buy URL uses the part before the last underscore.
    vvid = "android_" + AppUtil.getVersionName(app, "com.norlanix.nBJ") + "_night";
    PrefHelper.putString(app, "pref.mimigou_project_vvid", vvid);
    PrefHelper.putString(app, "pref.mimigou_project_loadImagePath", AppPaths.imageDirectory);
    // A bare activity, never set up, serves only as the context for the request and its callback.
    Activity host = Robolectric.buildActivity(Activity.class).get();
    new HttpRequestTask(host, "http://api.shop.example/api.php/v2/assist/system_config?vvid=" + vvid,
        new SettingsCallback(new Handler(Looper.getMainLooper()), host));
    // The empty default makes the wait end only once the callback has written the prefix.
    TestHost.until(() -> !PrefHelper.getString(app, "pref.mimigou_host_url_image_prefix", "").isEmpty());
  }
}
