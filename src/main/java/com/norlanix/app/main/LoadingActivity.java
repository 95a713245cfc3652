/*
 * Startup screen that runs a chain of API requests and then opens the home screen. Each step
 * starts an AccessTokenFetcher whose callback object holds this activity. continueLoading,
 * initShareConfig, showVersionDialog, startUpdateService and jump are the methods those callbacks
 * can reach for the later steps. The static context is set in initData, and the static
 * saveGoodsCategories relies on it to write preferences, so it depends on initData having run.
 */
package com.norlanix.app.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.norlanix.activity.BaseActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.dao.GoodsCateDao;
import com.norlanix.update.service.DownNewApkService;
import com.norlanix.util.AppUtil;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动界面: 依次获取配置, 商城配置, 同步商品分类, 广告, 分享设置, 检查新版本, 然后进入首页
 */
public class LoadingActivity extends BaseActivity {

	Handler handler = new LoadingHandler(this);
	// 商城图片在SD卡上的目录
	static String loadImagePath = imageDirectory;
	static Context context;

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_loading);
		// The application context is stored rather than the activity, so the static field does not
		// keep this screen alive after it finishes.
		context = getApplicationContext();
		// 默认城市: 北京
		if (PreferenceHelper.getInt(this, "pref.city_id") == 0) {
			PreferenceHelper.putInt(this, "pref.city_id", 1);
			PreferenceHelper.putString(this, "prefcity_name", "北京");
		}
		new AccessTokenFetcher(this, buildUrl("/v1/assist/config"), new ConfigCallback(this));
	}

	@Override
	public void onBackPressedAction() {
		finish();
	}

	@Override
	public void bindListeners() {
		// do nothing
	}

	private String buildUrl(String path) {
		return "https://api.example/api.php".concat(path).concat("?access_token=")
				.concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token")).concat("&vvid=android_")
				.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"));
	}

	/**
	 * 保存同步下来的商品分类, 并记下同步的时间
	 */
	static void saveGoodsCategories(Object json) {
		// A null body, which AccessTokenFetcher passes for any non-200 status, saves nothing and
		// leaves the sync time unchanged.
		if (json == null) {
			return;
		}
		try {
			JSONArray list = new JSONObject(json.toString()).getJSONArray("list");
			GoodsCateDao dao = new GoodsCateDao();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				GoodsCatePo po = new GoodsCatePo();
				// Each JSON field goes into the setter shown, such as id into sort order and pid
				// into status. A missing key throws JSONException.
				po.setSortOrder(item.getInt("id"));
				po.setStatus(item.getInt("pid"));
				po.setName(item.getString("name"));
				po.setIconUrl(item.getString("alias_name"));
				po.setCode(item.getString("thumb"));
				po.setDescription(item.getString("image_init"));
				po.setWeight(item.getInt("seq"));
				dao.saveCategory(po);
			}
			// This line runs only after every item has been saved. A JSONException partway through
			// keeps the categories already saved but does not copy the server's last-update value
			// into the client key.
			PrefHelper.putLong(context, "pref.client_sync_goods_cat_lastupdate",
					PrefHelper.getLong(context, "pref.server_sync_goods_cat_lastupdate", 0L));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void continueLoading() {
		new AccessTokenFetcher(this, buildUrl("/v1/assist/ads"), new AdsCallback(this));
	}

	/** The share settings: the text added to a share, and each service's app key and secret. */
	static final String[] SHARE_CONFIG = { "share.defo_url", " http://www.app.example/download/index.php?pid=46",
			"share.sina.defo_name", "nBJ夜生活", "share.qq.defo_name", "nBJ夜生活",
			"share.sina_app_key", "nbj-sina-key", "share.sina_app_secret", "nbj-sina-secret",
			"share.qq_app_key", "nbj-qq-key", "share.renren_app_key", "nbj-renren-key",
			"share.renren_app_secret", "nbj-renren-secret", "share.renren_app_name", "nBJ",
			"share.renren_app_down_rul", "http://www.app.example/download/index.php?pid=46",
			"share.kaixin_app_key", "nbj-kaixin-key", "share.kaixin_app_secret", "nbj-kaixin-secret" };

	/**
	 * 初始化分享设置, 然后检查新版本
	 */
	final void initShareConfig() {
		String sdCardPath = StorageUtils.getSdCardPath();
		// With no SD card path, the two image-folder preferences are not written, and
		// ShareMessageActivity builds its image path from whatever they held before.
		if (sdCardPath != null) {
			PreferenceHelper.putString(this, "share.image_downimage_url", sdCardPath.concat(imageDirectory));
			PreferenceHelper.putString(this, "share.image_uploadimage_url", sdCardPath.concat("nBJ/upload/"));
		}
		PreferenceHelper.putString(this, "share.file_type", "jpg");
		// SHARE_CONFIG is a flat list of key and value pairs, 12 pairs in 24 entries; an odd
		// length would throw at SHARE_CONFIG[i + 1].
		for (int i = 0; i < SHARE_CONFIG.length; i += 2)
			PreferenceHelper.putString(this, SHARE_CONFIG[i], SHARE_CONFIG[i + 1]);
		new AccessTokenFetcher(this, buildUrl("/v1/assist/last_version"), new VersionCheckCallback(this));
	}

	final void showVersionDialog(String downloadUrl, String info) {
		// The dialog is not cancelable, so Back does not dismiss it and the user must choose
		// either update or cancel.
		new AlertDialog.Builder(this).setTitle("发现新版本").setMessage(info).setCancelable(false)
				.setPositiveButton("更新", new ExitAppListener(this, downloadUrl))
				.setNegativeButton("取消", new UpdateCancelListener(this)).show();
	}

	final void startUpdateService(String url) {
		Intent intent = new Intent(this, DownNewApkService.class);
		intent.putExtra("download_url", url);
		startService(intent);
	}

	final void jump() {
		NavigationUtils.startActivityAndFinish(this, MainActivity.class);
	}
}
