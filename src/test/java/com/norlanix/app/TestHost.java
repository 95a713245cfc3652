package com.norlanix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.norlanix.activity.BaseActivity;
import com.norlanix.app.main.ProgressBarActivity;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;
import java.util.concurrent.Callable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the start, login and profile tests share: the stand-in, a mounted SD card, fresh prefs, waiting. */
public final class TestHost {
  private TestHost() {}

  /**
   * Nulling the preference caches makes each test read fresh preferences, and clearing the ads
   * lets a start test see only what it loaded.
   */
  public static void setUp() throws Exception {
    backend.Backend.start();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    PreferenceHelper.prefs = null;
    PrefHelper.prefs = null;
    BaseActivity.adsByGroup.clear();
  }

  /** Logs the user in the way the login screen stores it. */
  public static void logIn(org.json.JSONObject user) throws Exception {
    android.content.Context c = RuntimeEnvironment.getApplication();
    PreferenceHelper.putString(c, "pref.login_account", user.getString("account"));
    PreferenceHelper.putString(c, "pref.login_userid", user.getString("id"));
    PreferenceHelper.putString(c, "pref.access_token", backend.Users.tokenFor(user.getString("id")));
  }

  /** Runs the main looper until the condition gives a non-null, non-false value (the network answers on other threads). */
  public static <T> T until(Callable<T> condition) throws Exception {
    // At most 600 rounds of 50 ms, about 30 seconds.
    for (int i = 0; i < 600; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T value = condition.call();
      // Null and FALSE mean "not yet", so a condition may return a Boolean or the object it waits
      // for.
      if (value != null && !Boolean.FALSE.equals(value)) return value;
      Thread.sleep(50);
    }
    throw new AssertionError("the app never reached the expected state; last toast: " + toast());
  }

  /** The next activity the app starts, leaving out the progress overlay. */
  public static Intent nextStarted() throws Exception {
    return until(() -> {
      Intent next;
      // Drains the queue, dropping progress overlays; an intent with no component, such as a view
      // intent, is returned as it is.
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
        if (next.getComponent() == null || !ProgressBarActivity.class.getName().equals(next.getComponent().getClassName())) {
          return next;
        }
      }
      return null;
    });
  }

  /** The text of the last toast that ToastUtils showed. */
  public static String toast() {
    // "" when no toast has shown yet, so waits comparing toast text keep polling.
    if (ShadowToast.getLatestToast() == null) return "";
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
  }
}
