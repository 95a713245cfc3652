package com.norlanix.nBJ.where;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;
import java.util.concurrent.Callable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the venue and menu tests share: the stand-in, a mounted SD card, fresh prefs, waiting for the screen. */
public final class Screens {
  private Screens() {}

  public static void setUp() throws Exception {
    backend.Backend.start();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // The cached prefs are dropped so the value put below is written to fresh prefs.
    PreferenceHelper.prefs = null;
    // the image host that the start-up config (A1) hands out
    PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "pref.host_url_image_prefix", "http://images.example/");
  }

  /** Runs the main looper until the condition holds (the network answers on other threads). */
  public static void until(Callable<Boolean> condition) throws Exception {
    // Up to 200 rounds of 50 ms, about 10 s. idle() runs only what is due now and does not move
    // the clock forward.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) return;
      Thread.sleep(50);
    }
    throw new AssertionError("screen never reached the expected state");
  }

  /** The text of the last toast that ToastUtils showed. */
  public static String toast() {
    // Throws if no toast has been shown yet. Call it only after an action that toasts.
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
  }
}
