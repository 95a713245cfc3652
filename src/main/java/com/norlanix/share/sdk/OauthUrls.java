/*
 * Builds a token-flow sign-in URL for a share type, using that type's app key from preferences.
 */
package com.norlanix.share.sdk;

import android.content.Context;

import com.norlanix.share.renren.RenrenSession;
import com.norlanix.util.PreferenceHelper;

/**
 * 腾讯微博、人人网、开心网的OAuth2授权地址
 */
public final class OauthUrls {

	public static String qqAuthorizeUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
	public static String kaixinAuthorizeUrl = "https://api.kaixin001.com/oauth2/authorize";

	public final String authorizeUrl(Context context, String type) {
		// Matching is case-sensitive: "QQ" and "renren" get their own URLs, and any other type,
		// including "qq", gets the Kaixin one. "QQ" reads the key share.qq_app_key.
		String url = "QQ".equals(type) ? qqAuthorizeUrl
				: "renren".equals(type) ? RenrenSession.authorizeUrl : kaixinAuthorizeUrl;
		return url + "?response_type=token&client_id="
				+ PreferenceHelper.getStringOrEmpty(context, "share." + type.toLowerCase() + "_app_key");
	}
}
