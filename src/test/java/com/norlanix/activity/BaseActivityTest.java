/*
 * Robolectric tests of the behaviour BaseActivity gives its screens, run through AboutUsActivity
 * and MessageActivity. They cover the option menu, cache clearing, the exit dialog, the progress
 * overlay and the ad banner. Each test starts from a fresh AboutUsActivity with external storage
 * marked as mounted. The ad tests put ads into the static adsByGroup map under pageNames[0] before
 * building a MessageActivity and clear the map right after, so later screens in the shared sandbox
 * see no ads.
 */
package com.norlanix.activity;

import com.norlanix.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.norlanix.app.main.ProgressBarActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.menu.AboutUsActivity;
import com.norlanix.nBJ.menu.FeedBackActivity;
import com.norlanix.nBJ.menu.RecommondAppActivity;
import com.norlanix.share.act.UnbindActivity;
import com.norlanix.util.StorageUtils;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class BaseActivityTest {
  AboutUsActivity screen;

  @Before
  public void open() {
    // This is set before the screen is built, because cache clearing and the ad images work under
    // StorageUtils.getSdCardPath().
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
  }

  private Class<?> nextScreenAfterClicking(int buttonId) {
    ((BaseActivity) screen).menuView.findViewById(buttonId).performClick();
    // getNextStartedActivity removes the intent it returns, so each call sees only the screen
    // opened by that click.
    return classOf(shadowOf(screen).getNextStartedActivity());
  }

  private static Class<?> classOf(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      // A class that cannot be loaded fails the test as an assertion rather than as a checked
      // exception.
      throw new AssertionError(e);
    }
  }

  @Test
  public void menuOpensFeedbackAboutUsAndRecommendedApps() {
    assertEquals(FeedBackActivity.class, nextScreenAfterClicking(R.id.option_menu_feedback));
    // About us is opened again even from the about-us screen itself.
    assertEquals(AboutUsActivity.class, nextScreenAfterClicking(R.id.option_menu_about_us));
    assertEquals(RecommondAppActivity.class, nextScreenAfterClicking(R.id.option_menu_recommond_app));
  }

  @Test
  public void clearCacheDeletesTheImageFolderThenOpensUnbind() throws Exception {
    // The file sits one folder deep, so the test shows that nested folders are removed too, not
    // only top-level files.
    File cached = new File(StorageUtils.getSdCardPath() + BaseActivity.imageDirectory + "a/b.png");
    cached.getParentFile().mkdirs();
    assertTrue(cached.createNewFile());
    ((BaseActivity) screen).menuView.findViewById(R.id.option_menu_clear_cache).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    Intent next = null;
    // The work finishes after the dialog closes, so the test polls up to 50 times at 50 ms (2.5 s
    // in all), idling the main looper each round until a started activity appears.
    for (int i = 0; i < 50 && next == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(screen).getNextStartedActivity();
    }
    assertFalse(cached.exists());
    assertEquals(UnbindActivity.class, classOf(next));
  }

  @Test
  public void exitAsksThenClosesEveryOpenScreen() {
    AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    ((BaseActivity) screen).menuView.findViewById(R.id.option_menu_exit_app).performClick();
    // The second screen is still open before the user confirms, which shows that exit asks first.
    assertFalse(other.isFinishing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs whatever the confirm queued on the main looper before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
    assertTrue(other.isFinishing());
  }

  @Test
  public void progressOverlayShowsItsTip() {
    screen.showProgress("正在保存...");
    Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(ProgressBarActivity.class, classOf(intent));
    // Building the overlay from that same intent shows that the tip text is carried by the intent.
    ProgressBarActivity overlay = Robolectric.buildActivity(ProgressBarActivity.class, intent).setup().get();
    assertEquals("正在保存...", ((TextView) overlay.findViewById(R.id.progressbar_tip)).getText().toString());
  }

  @Test
  public void adBannerShowsTheGroupsAdsAndMovesOnByTheTimer() throws Exception {
    java.util.ArrayList ads = new java.util.ArrayList();
    for (String id : new String[] {"7", "8"}) {
      com.norlanix.mimigo.model.AdsPo ad = new com.norlanix.mimigo.model.AdsPo();
      ad.setId(id);
      ad.setImg("ads/" + id + ".png");
      ad.setUrl("http://images.example/ads/" + id);
      ads.add(ad);
    }
    BaseActivity.adsByGroup.put(BaseActivity.pageNames[0], ads);
    BaseActivity withAds = Robolectric.buildActivity(com.norlanix.nBJ.message.MessageActivity.class).setup().get();
    BaseActivity.adsByGroup.clear();
    assertEquals(View.VISIBLE, withAds.gallery.getVisibility());
    assertEquals(2, withAds.gallery.getAdapter().getCount());
    // There is one indicator view per ad.
    assertEquals(2, ((android.view.ViewGroup) withAds.findViewById(R.id.gallery_icon_ads)).getChildCount());
    // After 5.5 s and one idle pass, the banner has moved from item 0 to item 1.
    Thread.sleep(5500);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, withAds.gallery.getSelectedItemPosition());

    BaseActivity without = Robolectric.buildActivity(com.norlanix.nBJ.message.MessageActivity.class).setup().get();
    // This screen is built after the map was cleared, so it hides the whole ad layout.
    assertEquals(View.GONE, without.findViewById(R.id.layout_ads).getVisibility());
  }

  private static java.util.ArrayList adsWithImages(String... imgs) {
    java.util.ArrayList ads = new java.util.ArrayList();
    for (int i = 0; i < imgs.length; i++) {
      com.norlanix.mimigo.model.AdsPo ad = new com.norlanix.mimigo.model.AdsPo();
      ad.setId(String.valueOf(20 + i));
      ad.setImg(imgs[i]);
      ad.setUrl("http://images.example/" + imgs[i]);
      ads.add(ad);
    }
    return ads;
  }

  @Test
  public void adBannerStopsMovingOnWhenItsScreenIsDestroyed() throws Exception {
    BaseActivity.adsByGroup.put(BaseActivity.pageNames[0], adsWithImages("ads/21.png", "ads/22.png"));
    org.robolectric.android.controller.ActivityController<com.norlanix.nBJ.message.MessageActivity> controller =
        Robolectric.buildActivity(com.norlanix.nBJ.message.MessageActivity.class).setup();
    BaseActivity.adsByGroup.clear();
    BaseActivity withAds = controller.pause().stop().destroy().get();
    Thread.sleep(5500);
    shadowOf(Looper.getMainLooper()).idle();
    // Destroying the screen stops the timer, so after the same 5.5 s the selection stays at 0.
    assertEquals(0, withAds.gallery.getSelectedItemPosition());
  }

  @Test
  public void adImageNamedWithoutAnExtensionIsShownDecodedAtItsSampleSize() throws Exception {
    File image = new File(StorageUtils.getSdCardPath() + BaseActivity.imageDirectory + "ads/banner");
    image.getParentFile().mkdirs();
    // A 320 by 160 PNG is written under a name with no extension.
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
    BaseActivity.adsByGroup.put(BaseActivity.pageNames[0], adsWithImages("ads/banner"));
    BaseActivity withAds = Robolectric.buildActivity(com.norlanix.nBJ.message.MessageActivity.class).setup().get();
    BaseActivity.adsByGroup.clear();
    java.util.HashMap item = (java.util.HashMap) withAds.galleryAdapter.getItem(0);
    // The image loads asynchronously, so the test polls up to 100 times at 50 ms while the item's
    // KEYS[1] entry is still the empty string.
    for (int i = 0; i < 100 && "".equals(item.get(com.norlanix.adapter.AdGalleryAdapter.KEYS[1])); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    android.widget.ImageView shown = (android.widget.ImageView) withAds.galleryAdapter.getView(0, null, withAds.gallery);
    // A width of 20 (320 / 16) shows that the bitmap was decoded with a sample size of 16, not at
    // full size.
    assertEquals(320 / 16, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
  }
}
