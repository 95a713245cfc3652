package com.norlanix.app.network;

/** The app's folders on the SD card and the ad groups of its screens. */
public interface AppPaths {
	String imageDirectory = "nBJ/image/";
	String apkDirectory = "nBJ/apk/";
	String[] pageNames = { "message", "friend_detail", "action_detail", "my_action", "lanuch_action" };
}
