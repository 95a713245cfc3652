/*
 * The host's part of the start command; it stands in for the Android system on a device, and is not a test
 * (it asserts nothing): it starts the backend stand-in, mounts the SD card, starts the MAIN/LAUNCHER activity of
 * the app's manifest under Robolectric, starts each activity the app asks for, and when the app has come to rest
 * prints what the screen shows. Run by: mvn -q test -Dtest=StartApp
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.norlanix.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class StartApp {

  @Test
  public void run() throws Exception {
    Backend.start();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Application app = RuntimeEnvironment.getApplication();
    Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity top = null;
    long quietSince = System.currentTimeMillis();
    while (System.currentTimeMillis() - quietSince < 10000) {
      if (next != null && next.getComponent() != null) {
        System.out.println("start: " + next.getComponent().getClassName());
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        top = Robolectric.buildActivity(screen, next).setup().get();
        quietSince = System.currentTimeMillis();
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      next = shadowOf(app).getNextStartedActivity();
    }
    System.out.println("screen: " + top.getClass().getName());
    print(top.getWindow().getDecorView(), "  ");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("dialog:");
      print(dialog.getWindow().getDecorView(), "  ");
    }
  }

  /** Prints the texts (and, for images, the descriptions) of the visible views. */
  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    String text = null;
    if (view instanceof EditText) {
      text = "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]";
    } else if (view instanceof TextView) {
      text = ((TextView) view).getText().toString();
    } else if (view.getContentDescription() != null) {
      text = "(" + view.getContentDescription() + ")";
    }
    if (text != null && !text.isEmpty()) System.out.println(indent + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
  }
}
