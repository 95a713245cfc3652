/*
 * Keeps the share targets in preferences as a JSON array of {type, icon, name} objects and saves
 * sign-in tokens per target. loadShareTypes falls back to six built-in targets when nothing is
 * stored. buildShareTypeJson turns either those defaults or a given list of maps into that JSON,
 * and saveAuthInfo writes the token keys, such as the one KaixinApi reads for "kaixin".
 */
package com.norlanix.share.sdk;

import android.content.Context;

import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享目标: 类型代码、图标、名称; 授权信息的保存
 */
public final class ShareTypes {

	public static final String[] TYPE_KEYS = { "type", "icon", "name" };

	private static final String[][] DEFAULT_TYPES = { { "Sina", "", "新浪微博" }, { "QQ", "", "腾讯微博" },
			{ "renren", "", "人人网" }, { "kaixin", "", "开心网" }, { "sms", "", "短信" }, { "other", "", "其他" } };

	public static List loadShareTypes(Context context) {
		List types = new ArrayList();
		String typeList = PreferenceHelper.getStringOrEmpty(context, "share.type_list");
		if (StringUtils.isEmpty(typeList)) {
			// The default JSON is used only for this load and is not written back to preferences.
			typeList = buildShareTypeJson(context, null);
		}
		try {
			JSONArray jsonArray = new JSONArray(typeList);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				HashMap map = new HashMap();
				for (String key : TYPE_KEYS) {
					// optString gives an empty string for a missing key, so every map holds all
					// three keys.
					map.put(key, jsonObject.optString(key));
				}
				types.add(map);
			}
		} catch (JSONException e) {
			// 读取异常
		}
		// After a JSONException, the list holds only the entries parsed before it.
		return types;
	}

	public static String buildShareTypeJson(Context context, List types) {
		JSONArray jsonArray = new JSONArray();
		try {
			if (types == null) {
				for (String[] type : DEFAULT_TYPES) {
					JSONObject jsonObject = new JSONObject();
					for (int i = 0; i < TYPE_KEYS.length; i++) {
						jsonObject.put(TYPE_KEYS[i], type[i]);
					}
					jsonArray.put(jsonObject);
				}
			} else {
				for (Object type : types) {
					jsonArray.put(new JSONObject((Map) type));
				}
			}
		} catch (JSONException e) {
			// 构造异常
		}
		return jsonArray.toString();
	}

	public static void saveAuthInfo(Context context, String token, String secret, String type, String expiresIn) {
		// For type "QQ" the keys become share.qq_access_token, share.qq_access_secret and
		// share.qq_access_expires_in.
		String prefix = "share." + type.toLowerCase() + "_access_";
		PreferenceHelper.putString(context, prefix + "token", token);
		PreferenceHelper.putString(context, prefix + "secret", secret);
		PreferenceHelper.putString(context, prefix + "expires_in", expiresIn);
	}
}
