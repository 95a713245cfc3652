/*
 * Runs LoadingActivity's startup sequence on its thread by switching on the message code. 8 shows
 * the version dialog, 14 calls jump and 9 runs initShareConfig. 49 records the client version and
 * requests the system config, 50 checks whether goods categories need syncing, and 44 saves the
 * categories and continues loading. The callbacks in this package post these codes to
 * activity.handler, so the startup order comes from which code each callback sends.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.mimigoModule.http.HandlerResultCallback;
import com.norlanix.mimigoModule.http.HttpRequestTask;
import com.norlanix.mimigoModule.http.SettingsCallback;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.util.AppUtil;
import com.norlanix.util.HandlerUtil;

final class LoadingHandler extends Handler {
	final LoadingActivity activity;
	
	LoadingHandler(LoadingActivity act) {
		activity = act;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(8 == msg.what) {
			Bundle data = msg.getData();
			activity.showVersionDialog(data.getString("param1"), data.getString("param2"));
		} else if(14 == msg.what) {
			activity.jump();
		} else if(44 == msg.what) {
			LoadingActivity.saveGoodsCategories(msg.obj);
			activity.continueLoading();
		} else if(9 == msg.what) {
			activity.initShareConfig();
		} else if(49 == msg.what) {
			// The vvid is "android_" plus the installed version name with "_night" appended. It is
			// saved so the category request under code 50 can read it back.
			String version = AppUtil.getVersionName(activity, "com.norlanix.nBJ").concat("_night");
			PrefHelper.putString(activity, "pref.mimigou_project_vvid", "android_" + version);
			PrefHelper.putString(activity, "pref.mimigou_project_loadImagePath", LoadingActivity.loadImagePath);
			new HttpRequestTask(activity,
				"http://api.shop.example/api.php/".concat("v2/assist/system_config").concat("?vvid=")
				.concat("android_" + version),
				new SettingsCallback(activity.handler, activity));
		} else if (50 == msg.what) {
			Handler handler = activity.handler;
			// With neither timestamp stored, the defaults put the client at 1355205905, below the
			// server's 1355205906, so a sync runs. A stored server value of 0 or less skips the
			// request and posts message 44 directly.
			long clientLastUpdate = PrefHelper.getLong(activity, "pref.client_sync_goods_cat_lastupdate", 1355205905L);
			long serverLastUpdate = PrefHelper.getLong(activity, "pref.server_sync_goods_cat_lastupdate", 1355205906L);
			// 服务端分类有更新时才同步
			if(serverLastUpdate > 0L && (0L == clientLastUpdate || clientLastUpdate < serverLastUpdate)) {
				String url = "http://api.shop.example/api.php/".concat("/v2/goods_cat/detail").concat("?vvid=")
					.concat(PrefHelper.getString(activity, "pref.mimigou_project_vvid", ""));
				new HttpRequestTask(activity, url, new HandlerResultCallback(handler));
			} else {
				HandlerUtil.sendMessage(handler, 44);
			}
		} 
	}
}
