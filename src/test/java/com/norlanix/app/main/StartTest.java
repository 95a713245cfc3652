/*
 * Exercises the splash screen's start-up work and the APK update service. The splash tests seed
 * backend data through Start, build LoadingActivity, and then wait for the next started activity
 * or an alert dialog. The update tests drive DownNewApkService directly with a download_url extra.
 * Tests that change the shared release data reset it to version 1.0 in a finally block, so later
 * tests get the default version reply.
 */
package com.norlanix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import backend.Backend;
import backend.Start;
import com.norlanix.activity.BaseActivity;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.nBJ.dao.GoodsCateDao;
import com.norlanix.update.service.DownNewApkService;
import com.norlanix.util.PreferenceHelper;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class StartTest {

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
  }

  @Test
  public void startStoresConfigCategoriesAndAdsThenOpensHome() throws Exception {
    // Adds a category whose parent is 288, so that loadChildCategories(288) further down shows
    // whether categories from the backend reach the local database.
    Start.category(293, 288, "男表", "f", "uploads/cate/catimg/com_pic_small_77.png", "uploads/cate/catimg/com_pic_77.jpg");
    LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();

    // The splash must hand over to MainActivity and finish itself; the stored prefs are checked
    // only after that handover.
    assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    assertTrue(splash.isFinishing());
    assertEquals("http://images.example/", PreferenceHelper.getStringOrEmpty(splash, "pref.host_url_image_prefix"));
    assertEquals(1, PreferenceHelper.getInt(splash, "pref.city_id"));
    // The stored category sync stamp must equal the value the backend reports as the last category
    // change.
    assertEquals(Start.categoriesChanged, PrefHelper.getLong(splash, "pref.client_sync_goods_cat_lastupdate", 0));
    // Index 4 is the fifth child of category 288, the position where the newly added category is
    // expected after the sync.
    GoodsCatePo last = (GoodsCatePo) GoodsCateDao.loadChildCategories(288).get(4);
    assertEquals("男表", last.getName());
    assertEquals("uploads/ad/00/04/ad4.png", ((com.norlanix.mimigo.model.AdsPo) ((List) BaseActivity.adsByGroup.get("my_action")).get(0)).getImageUrl());
  }

  @Test
  public void newerVersionAsksToUpdateAndUpdateDownloadsTheApk() throws Exception {
    // Publishing version 1.1 makes the version check report a newer release, so the splash shows
    // an update dialog with the release notes as its message.
    Start.release("1.1", "修正若干问题");
    try {
      LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
      AlertDialog dialog = TestHost.until(ShadowAlertDialog::getLatestAlertDialog);
      assertEquals("修正若干问题", shadowOf(dialog).getMessage().toString());

      // what the Update button does before it ends the process
      splash.startUpdateService(Start.latest.getString("download_url"));
      // startUpdateService only records the service intent, and Robolectric does not run it, so
      // the test builds the service from that intent and starts it by hand.
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      Robolectric.buildService(DownNewApkService.class, service).create().startCommand(0, 1);

      // When the download completes, the service starts an ACTION_VIEW intent for the saved file
      // under the external storage directory. The file must hold the full 64 KiB.
      Intent install = TestHost.nextStarted();
      File apk = new File(Environment.getExternalStorageDirectory(), "nBJ/apk/nBJ-1.1.apk");
      assertEquals(Intent.ACTION_VIEW, install.getAction());
      assertEquals("file://" + apk.getPath(), install.getDataString());
      assertEquals(64 * 1024, apk.length());
    } finally {
      Start.release("1.0", "首个版本");
    }
  }

  @Test
  public void aVersionReplyWithoutHaveNewStillOpensHome() throws Exception {
    Start.latest.remove("info"); // the stand-in then answers the version check with its error object
    try {
      Robolectric.buildActivity(LoadingActivity.class).setup();
      // Even when the version reply lacks the field the splash looks for, start-up must still
      // continue to MainActivity.
      assertEquals(MainActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    } finally {
      Start.release("1.0", "首个版本");
    }
  }

  @Test
  public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
    // The 64 KiB file must exist when the service starts, so its first request succeeds and the
    // failure comes later in the download.
    Backend.files.put("download/nBJ-gone.apk", new byte[64 * 1024]);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownNewApkService.class)
        .putExtra("download_url", "http://images.example/download/nBJ-gone.apk");
    DownNewApkService service = Robolectric.buildService(DownNewApkService.class, intent).create().startCommand(0, 1).get();
    // once the size is known (the download is about to begin), the file goes away: the server answers 404
    for (int i = 0; i < 600 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(50);
    // The file is removed only after the wait, so the request that fails is the body fetch and not
    // the first one.
    Backend.files.remove("download/nBJ-gone.apk");

    // The service must stop itself and show the failure toast, and no install activity may be
    // started.
    TestHost.until(() -> shadowOf(service).isStoppedBySelf());
    assertEquals("下载新版本的nBJ失败! ", TestHost.toast());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void aStickyRestartWithoutAnIntentDoesNothing() {
    // The service is created without an intent and never started, so onStartCommand can be called
    // directly with null.
    DownNewApkService service = Robolectric.buildService(DownNewApkService.class).create().get();
    // what the system hands the service when it restarts it after killing it
    assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
  }

  @Test
  public void withoutSdCardTheUpdateSaysSoAndStops() {
    // With storage reported as removed, the service must refuse at once: both the toast and the
    // self-stop are checked with no wait.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownNewApkService.class)
        .putExtra("download_url", "http://images.example/download/nBJ-1.0.apk");
    DownNewApkService service = Robolectric.buildService(DownNewApkService.class, intent).create().startCommand(0, 1).get();
    assertEquals("没有SD卡, 不能下载新版本的nBJ", TestHost.toast());
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}
