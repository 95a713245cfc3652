/*
 * Tests the recommended-apps screen. Apps are paged twelve to a GridView inside a flipper, with
 * one indicator per page, and each icon is downloaded to a file whose path is stored in its item.
 * A horizontal fling shows the next page, and confirming the dialog for an app starts a VIEW
 * intent for its download URL. The second test checks an icon path without an extension, an app
 * with no icon, and a recycled row.
 */
package com.norlanix.nBJ.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlanix.AppTestRunner;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.menu.adapter.AppGridAdapter;
import com.norlanix.nBJ.where.Screens;
import com.norlanix.util.PreferenceHelper;
import java.io.File;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class RecommondAppTest {

  @Before
  public void setUp() throws Exception {
    Screens.setUp();
    // The link prefix is written before any screen is built, so the screen reads this value.
    PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "pref.host_url_link_prefix", "http://images.example/");
  }

  @Test
  public void showsTheAppsTwelveAPageAndInstallsOne() throws Exception {
    RecommondAppActivity apps = Robolectric.buildActivity(RecommondAppActivity.class).setup().get();
    Screens.until(() -> apps.flipper.getVisibility() == View.VISIBLE);
    // Two pages and two indicators at twelve a page means 13 to 24 apps.
    assertEquals(2, apps.flipper.getChildCount());
    assertEquals(2, apps.indicatorLayout.getChildCount());
    GridView first = (GridView) apps.flipper.getChildAt(0);
    assertEquals(12, first.getAdapter().getCount());
    // COLUMN_KEYS[1] holds the local icon path; waiting until it is a file shows the first icon
    // was saved.
    Screens.until(() -> new File(String.valueOf(((Map) first.getAdapter().getItem(0)).get(AppGridAdapter.COLUMN_KEYS[1]))).isFile());

    // Moving from x 300 to x 20 with velocity -2000 is a leftward fling, which must show child 1
    // and select its indicator.
    apps.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
        MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 20, 110, 0), -2000, -50);
    assertEquals(1, apps.flipper.getDisplayedChild());
    assertTrue(apps.indicatorLayout.getChildAt(1).isSelected());

    // Item 1 is the second app; idling after the positive button lets the install intent start.
    first.performItemClick(null, 1, 1);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent install = shadowOf(apps).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("http://www.appsite.example/download/app2.apk", install.getDataString());
  }

  @Test
  public void showsAnIconWithoutExtensionAndNoOldIconOnARecycledRow() throws Exception {
    // The first two apps are changed in place and restored in finally so later tests see the
    // original data.
    JSONObject noExtension = backend.Venues.apps.get(0);
    JSONObject noIcon = backend.Venues.apps.get(1);
    String pic0 = noExtension.getString("pic");
    String pic1 = noIcon.getString("pic");
    // An icon stored under a path with no extension must still be downloaded and shown.
    backend.Backend.files.put("uploads/app/icon1", backend.Backend.png(48, 48));
    noExtension.put("pic", "uploads/app/icon1");
    noIcon.put("pic", "");
    try {
      RecommondAppActivity apps = Robolectric.buildActivity(RecommondAppActivity.class).setup().get();
      Screens.until(() -> apps.flipper.getVisibility() == View.VISIBLE);
      GridView first = (GridView) apps.flipper.getChildAt(0);
      AppGridAdapter adapter = (AppGridAdapter) first.getAdapter();
      Screens.until(() -> new File(String.valueOf(((Map) adapter.getItem(0)).get(AppGridAdapter.COLUMN_KEYS[1]))).isFile()
          && "no_Image".equals(((Map) adapter.getItem(1)).get(AppGridAdapter.COLUMN_KEYS[1])));

      // the grid hands the first app's row on to the app without an icon
      View row = adapter.getView(0, null, first);
      ImageView icon = (ImageView) row.findViewById(R.id.image_listitem_appgridview);
      assertNotNull(icon.getDrawable());
      // Reusing the first row for the app without an icon must clear the old drawable, not keep
      // the first app's icon.
      adapter.getView(1, row, first);
      assertNull(icon.getDrawable());
    } finally {
      noExtension.put("pic", pic0);
      noIcon.put("pic", pic1);
    }
  }
}
