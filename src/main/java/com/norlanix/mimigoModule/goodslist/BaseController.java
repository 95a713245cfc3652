/*
 * Base for controllers that hold an Activity, a ready flag and three preference strings:
 * imagePath, imagePrefix and projectVvid, each empty when unset.
 */
package com.norlanix.mimigoModule.goodslist;

import android.app.Activity;

import com.norlanix.mimigoModule.prefs.PrefHelper;

public class BaseController {
	protected Activity activity;
	protected String imagePath;
	protected String projectVvid;
	protected String imagePrefix;
	protected boolean ready;
	
	public final void setReady(boolean ready) {
		this.ready = ready;
	}
	
	/**
	 * Assign activity before the first call, because PrefHelper opens the preferences from this
	 * context when none are cached yet.
	 */
	protected final void loadPrefs() {
		imagePath = PrefHelper.getString(activity,
				"pref.mimigou_project_loadImagePath", "");
		imagePrefix = PrefHelper.getString(activity,
				"pref.mimigou_host_url_image_prefix", "");
		projectVvid = PrefHelper.getString(activity,
				"pref.mimigou_project_vvid", "");
	} 
}
