/*
 * Saves server settings from a JSON reply into preferences and then notifies a Handler with code
 * 50. The same code is sent for success and failure. The image URL prefix saved here is what
 * GoodsListLoader.initViews reads for its WaterFallLayout.
 */
package com.norlanix.mimigoModule.http;

import android.app.Activity;
import android.os.Handler;

import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回结果处理.
 */
public final class SettingsCallback implements ResultCallback {

    private final Handler handler;

    private final int messageWhat;

    private final Activity activity;

    public SettingsCallback(Handler pHandler, Activity activity) {
        this.handler = pHandler;
        this.messageWhat = 50;
        this.activity = activity;
    }
    
    @Override
    public void onFailure() {
        HandlerUtil.sendMessage(this.handler, this.messageWhat);
    }

    @Override
    public void onSuccess(String pRes) throws JSONException {

        if (pRes != null
                        && pRes.trim().length() > 0) {

                    JSONObject jsonObj = new JSONObject(pRes);
                    // The three values are written only when images_url is present. They are saved
                    // one by one, so if a later key such as sync_goods_cat is missing, the earlier
                    // ones stay saved and the JSONException skips the final message.
                    if (jsonObj.has("images_url")) {

                        PrefHelper.putString(activity, "pref.mimigou_api_ttid",
                                jsonObj.getString("api_ttid_smxyk"));
                        PrefHelper.putString(activity, "pref.mimigou_host_url_image_prefix",
                                jsonObj.getString("images_url"));
                        PrefHelper.putLong(activity, "pref.server_sync_goods_cat_lastupdate",
                                jsonObj.getLong("sync_goods_cat"));
                    }
                }
        
        HandlerUtil.sendMessage(handler, messageWhat);
    }
}
