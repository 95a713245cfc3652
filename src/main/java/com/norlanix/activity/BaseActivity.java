/*
 * Base class for activities that share a network flag, a bottom options popup and an
 * auto-scrolling ad gallery. onCreate reads the network state and registers the connectivity
 * receiver and the close-all receiver. It then calls initViews, builds the popup and its five
 * button listeners, and calls initData, setupAds and bindListeners in that order. setupAds turns
 * the static adsByGroup entry for groupKey into gallery items, starts one DownloadThread per
 * image, and starts a Timer that runs MessageTimerTask every five seconds. The two handlers
 * created in the constructor bring image, slide and cache-clear messages back to the UI thread.
 */
package com.norlanix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norlanix.adapter.AdGalleryAdapter;
import com.norlanix.app.main.ProgressBarActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.app.network.AppPaths;
import com.norlanix.mimigo.model.AdsPo;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.broadcastreceiver.CloseActivityReceiver;
import com.norlanix.nBJ.broadcastreceiver.NetWorkStateChangeReceiver;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HttpClient;
import com.norlanix.util.PhoneInfo;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.view.MyGallery;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * 所有Activity的父类
 * 
 */
public abstract class BaseActivity extends Activity implements AppPaths {

  /**
   * These are hooks for subclasses. onCreate calls initViews before the popup is built, then calls
   * initData and bindListeners around setupAds. onKeyDown calls onBackPressedAction when Back
   * arrives and the popup is not showing.
   */
  public abstract void initViews();

  public abstract void initData();

  public abstract void onBackPressedAction();

  public abstract void bindListeners();

  /**
   * groupKey starts empty, so setupAds does nothing until a subclass sets it. Both handlers are
   * created with no arguments, so they bind to the looper of the thread that constructs the
   * activity.
   */
  public BaseActivity() {
    hasNetwork = false;
    groupKey = "";
    activityStack = new ArrayList();
    gallery = null;
    autoScrollTimer = null;
    imageHandler = new DownloadImageHandler(this);
    uiHandler = new UiMessageHandler(this);
  }

  /**
   * The method is static so any Activity can use it. The confirm button goes to
   * DialogConfirmListener with that activity, and the cancel button goes to DialogDismissListener.
   */
  public static void showExitConfirm(Activity act) {
    new AlertDialog.Builder(act)
        .setTitle("提示")
        .setMessage("你确定要退出吗? ")
        .setPositiveButton("确定", new DialogConfirmListener(act))
        .setNegativeButton("取消", new DialogDismissListener())
        .show();
  }

  /**
   * Deletes depth first: each directory's files and subdirectories are removed before the
   * directory itself. A path that is missing or is a plain file is left alone. ClearCacheThread
   * calls this method off the UI thread.
   */
  void deleteRecursive(File file) {
    if (file.exists() && file.isDirectory()) {
      File files[] = file.listFiles();
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          deleteRecursive(files[i]);
        } else {
          files[i].delete();
        }
      }
      file.delete(); // 清空所有文件
    } else {
      return;
    }
  }

  /**
   * Clears the selected state of every icon, then marks only the one at index. The index must be
   * below iconLayout's child count, and setupAds makes that count equal to the number of ads.
   */
  void selectIcon(int index) {
    if (iconLayout != null && iconLayout.getChildCount() > 0) {
      for (int i = 0; i < iconLayout.getChildCount(); i++) {
        ImageButton btn = (ImageButton) iconLayout.getChildAt(i);
        btn.setSelected(false);
      }
    }
    ImageButton btn = (ImageButton) iconLayout.getChildAt(index);
    btn.setSelected(true);
  }

  /**
   * 把helplocation状态重置为-1，并发送关闭Activity的广播
   */
  protected static void resetHelpStatusAndClose(Activity activity) {
    PreferenceHelper.putInt(activity, "pref.helplocation_status", -1);
    Intent intent = new Intent();
    // The action matches the filter that every BaseActivity registers for its FinishAllReceiver in
    // onCreate.
    intent.setAction("com.norlanix.nBJ.broadcastreceiver.CloseActivityReceiver");
    activity.sendBroadcast(intent);
  }

  /**
   * Starts one DownloadThread per ad that has an image URL. The local folder mirrors the URL's
   * path under sdCardPath plus imageDirectory, and the file name loses its extension. The ad id,
   * as a string, goes along as the download's tag.
   */
  private void loadAdImages(String adKey) {
    ArrayList ads = (ArrayList) adsByGroup.get(adKey);
    String host = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://images.example/");
    String sdCardPath = StorageUtils.getSdCardPathOrWarn(this, null);
    // Returns without downloading when there is no SD card path, no list for the key, or an empty
    // list.
    if (sdCardPath == null || ads == null || ads.size() <= 0) {
      return;
    }
    for (int i = 0; i < ads.size(); i++) {
      AdsPo ad = (AdsPo) ads.get(i);
      String imgUrl = ad.getImageUrl();
      if (imgUrl == null || imgUrl.length() <= 0) {
        continue;
      }
      // Example: imgUrl "ads/2/a.jpg" gives dir "ads/2/" and name "a.jpg". The download URL
      // becomes host plus "ads/2/a.jpg".
      String dir = imgUrl.substring(0, imgUrl.lastIndexOf("/") + 1);
      String name = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
      // Only the last dot is cut, so "a.b.jpg" becomes "a.b". A name without a dot is kept whole.
      if (name.lastIndexOf(".") >= 0) {
        name = name.substring(0, name.lastIndexOf("."));
      }
      dir = sdCardPath.concat(imageDirectory).concat(dir);
      DownloadThread thread = new DownloadThread(host.concat(imgUrl), dir, name, imageHandler, String.valueOf(ad.getId()), hasNetwork);
      thread.start();
    }
  }

  /**
   * Builds one map per ad holding its id, an empty image path, its click URL and a tag equal to
   * the id. It adds one icon per map and shows the gallery on slide 0. It then starts the
   * downloads and the timer. Because the image path starts empty, the adapter shows placeholders
   * until DownloadImageHandler fills it in. If the key has no ads, the whole ads layout is hidden
   * instead.
   */
  private void setupAds() {
    // An empty key means this activity shows no ads, and the ads layout is not touched.
    if ("".equals(groupKey)) {
      return;
    }
    if (adsByGroup.containsKey(groupKey) && adsByGroup.get(groupKey) != null && ((ArrayList) adsByGroup.get(groupKey)).size() > 0) {
      ArrayList ads = (ArrayList) adsByGroup.get(groupKey);
      adsItems = new ArrayList();
      for (int i = 0; i < ads.size(); i++) {
        AdsPo ad = (AdsPo) ads.get(i);
        HashMap map = new HashMap();
        map.put(AdGalleryAdapter.KEYS[0], ad.getId());
        map.put(AdGalleryAdapter.KEYS[1], "");
        map.put(AdGalleryAdapter.KEYS[2], ad.getUrl());
        map.put(AdGalleryAdapter.KEYS[3], ad.getId());
        adsItems.add(map);
      }
      gallery = (MyGallery) findViewById(R.id.gallery_ads);
      iconLayout = (LinearLayout) findViewById(R.id.gallery_icon_ads);
      loadingImage = (ImageView) findViewById(R.id.gallery_loadimg_ads);
      iconLayout.removeAllViews();
      if (adsItems != null && adsItems.size() > 0) {
        for (int i = 0; i < adsItems.size(); i++) {

          ImageButton ib = (ImageButton) getLayoutInflater().inflate(R.layout.view_gallery_main_icon_item, null);
          iconLayout.addView(ib);
        }
      }
      galleryAdapter = new AdGalleryAdapter(this, adsItems);
      gallery.setAdapter(galleryAdapter);
      gallery.setVisibility(View.VISIBLE);
      loadingImage.setVisibility(View.GONE);
      gallery.setSelection(0);
      selectIcon(0);
      loadAdImages(groupKey);

      gallery.setOnItemClickListener(new AdItemClickListener(this));
      gallery.setOnItemSelectedListener(new ItemSelectedListener(this));

      // Any earlier timer is cancelled, so only one schedule drives the slides.
      if (autoScrollTimer != null) {
        autoScrollTimer.cancel();
        autoScrollTimer = null;
      }
      autoScrollTimer = new Timer();
      // The first tick comes 5000 ms from now and then repeats every 5000 ms. The task runs on the
      // Timer's own thread, not the UI thread.
      autoScrollTimer.schedule(new MessageTimerTask(this), new Date(System.currentTimeMillis() + 5000l), 5000l);
    } else {
      LinearLayout layoutAds = (LinearLayout) findViewById(R.id.layout_ads);
      layoutAds.setVisibility(View.GONE);
    }
  }

  /**
   * The dialog is kept in a field so that both button listeners can dismiss it. Confirm uses the
   * neutral button.
   */
  protected final void showClearCacheDialog() {
    dialog = new AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage("确定要清除所有缓存数据?")
        .setNeutralButton("确定", new ClearCacheConfirmListener(this))
        .setNegativeButton("取消", new ClearCacheCancelListener(this))
        .show();
  }

  /**
   * Sends a statistics hit only when online and when place is positive. The query carries the
   * stored access token, "android_" plus the version name, place, IMEI, an empty phone number, the
   * SIM serial and the IMSI. StatisticsCallback ignores both results and errors.
   */
  public final void reportStatistics(int place) {
    if (!hasNetwork || place <= 0) {
      return;
    }
    String url = "https://api.example/api.php".concat("/v1/statist/statist");
    url = url.concat("?access_token=");
    url = url.concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"));
    url = url.concat("&vvid=android_");
    url = url.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"));
    url = url.concat("&place=");
    url = url.concat(String.valueOf(place));
    url = url.concat("&imei=");
    url = url.concat(PhoneInfo.getImei(this));
    url = url.concat("&phone_number=");
    url = url.concat("");
    url = url.concat("&sim_number=");
    url = url.concat(PhoneInfo.getSimSerialNumber(this));
    url = url.concat("&imsi=");
    url = url.concat(PhoneInfo.getImsi(this));
    new AccessTokenFetcher(this, url, new StatisticsCallback(this));
  }

  /**
   * Progress is shown as a separate ProgressBarActivity started with request code 5, and the tip
   * is passed only when it is non-empty. hideProgress closes it through finishActivity(5), so the
   * two calls must use the same code.
   */
  public final void showProgress(String tip) {
    Log.i("mi", "start loading...");
    Intent intent = new Intent(this, ProgressBarActivity.class);
    if (tip != null && tip.length() > 0) {
      intent.putExtra("progressbar_tip", tip);
    }
    startActivityForResult(intent, 5);
  }

  public final void hideProgress() {
    Log.i("mi", "stop loading...");
    finishActivity(5);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    hasNetwork = HttpClient.isNetworkAvailable(this);

    IntentFilter networkFilter = new IntentFilter();
    networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    networkFilter.setPriority(1000);
    networkReceiver = new NetworkStateReceiver(this);
    registerReceiver(networkReceiver, networkFilter);

    IntentFilter filter = new IntentFilter("com.norlanix.nBJ.broadcastreceiver.CloseActivityReceiver");
    closeReceiver = new FinishAllReceiver(this);
    registerReceiver(closeReceiver, filter);
    initViews();

    menuView = LayoutInflater.from(this).inflate(R.layout.more_option_menu, null);
    Button button = (Button) menuView.findViewById(R.id.option_menu_feedback);
    button.setOnClickListener(new FeedBackClickListener(this));

    button = (Button) menuView.findViewById(R.id.option_menu_about_us);
    button.setOnClickListener(new AboutUsClickListener(this));

    button = (Button) menuView.findViewById(R.id.option_menu_clear_cache);
    button.setOnClickListener(new ClearCacheClickListener(this));

    button = (Button) menuView.findViewById(R.id.option_menu_recommond_app);
    button.setOnClickListener(new RecommendAppClickListener(this));

    button = (Button) menuView.findViewById(R.id.option_menu_exit_app);
    button.setOnClickListener(new ExitClickListener(this));
    menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    menuPopup.setOutsideTouchable(true);
    activityStack.add(this);
    Log.i("abcdefg", this.toString());
    initData();
    // setupAds looks up views by id, so the content view and groupKey must already be set by
    // initViews or initData.
    setupAds();
    bindListeners();
  }

  /**
   * Only id 1 is built here: the non-cancelable clear-cache progress dialog that UiMessageHandler
   * shows on message 33. Any other id returns null.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    ProgressDialog dialog = null;
    switch (id) {
      case 1:
        dialog = new ProgressDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("正在清除缓存，请稍等...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        break;
    }
    return dialog;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add("menu");
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Undoes onCreate: removes this activity from the list, unregisters both receivers and stops the
   * ad timer.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 移出destrotyed activity
    if (activityStack.contains(this)) {
      Log.i("abcdefg", "r  " + this.toString());
      activityStack.remove(this);
    }
    if (closeReceiver != null) {
      unregisterReceiver(closeReceiver);
    }
    if (networkReceiver != null) {
      unregisterReceiver(networkReceiver);
    }
    if (autoScrollTimer != null) {
      autoScrollTimer.cancel();
    }
  }

  /**
   * Only the first Back event (repeat count 0) is handled here. It closes the popup if it is open,
   * and otherwise runs onBackPressedAction and removes this activity from the list. Back is
   * consumed in both cases, so the activity does not finish by default.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      if (menuPopup != null) {
        if (menuPopup.isShowing()) {
          menuPopup.dismiss();
        } else {
          onBackPressedAction();
          activityStack.remove(this);// 移出destrotyed activity
          Log.i("abcdefg", "r  " + this.toString());
        }
      } else {
        onBackPressedAction();
        activityStack.remove(this);// 移出destrotyed activity
        Log.i("abcdefg", "r  " + this.toString());
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    if (menuPopup != null) {
      if (menuPopup.isShowing()) {
        menuPopup.dismiss();
      } else {
        menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      }
    }
    menuPopup.update();
    // Returning false keeps the system menu panel from opening, so only the custom popup is
    // toggled.
    return false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    if (menuPopup != null && menuPopup.isShowing()) {
      menuPopup.dismiss();
    }
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public boolean hasNetwork;
  /**
   * Key into adsByGroup; an empty value turns ads off.
   */
  protected String groupKey;
  /**
   * Static map shared by every activity, from group key to an ArrayList of AdsPo. This class only
   * reads it.
   */
  public static HashMap adsByGroup = new HashMap();
  AlertDialog dialog;
  CloseActivityReceiver closeReceiver;
  ArrayList activityStack;
  PopupWindow menuPopup;
  View menuView;
  /**
   * Gallery rows, each a HashMap keyed by AdGalleryAdapter.KEYS. The same list is given to the
   * adapter.
   */
  ArrayList adsItems;
  AdGalleryAdapter galleryAdapter;
  MyGallery gallery;
  private LinearLayout iconLayout;
  private ImageView loadingImage;
  Timer autoScrollTimer;
  /**
   * Handles download-finished messages (what -9999) and slide-advance messages (what 47).
   */
  Handler imageHandler;
  /**
   * Handles the start (33) and end (34) of a cache clear.
   */
  Handler uiHandler;
  protected NetWorkStateChangeReceiver networkReceiver;

}
