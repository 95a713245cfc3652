/*
 * Posts a text, optionally with pictures, to the Tencent Weibo API as a multipart form and returns
 * the response body. getInstance keeps one shared object and replaces its context each time, and
 * that context supplies the app key. The caller passes the token, openid, response format and
 * client IP.
 */
package com.norlanix.share.tencent;

import android.content.Context;

import com.norlanix.util.PreferenceHelper;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 腾讯微博开放平台(OAuth2): 发表微博 t/add, 带图片 t/add_pic
 */
public final class OauthClient {

	public static String apiUrl = "https://open.t.qq.com/api/";

	private static OauthClient instance;
	private Context context;

	public static OauthClient getInstance(Context context) {
		if (instance == null) {
			instance = new OauthClient();
		}
		instance.context = context;
		return instance;
	}

	public String request(String content, String token, String format, String openid, String clientIp,
			String... pics) throws IOException {
		MultipartEntityBuilder entity = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", "UTF-8");
		entity.addTextBody("oauth_consumer_key", PreferenceHelper.getStringOrEmpty(context, "share.qq_app_key"), text);
		entity.addTextBody("access_token", token, text);
		entity.addTextBody("openid", openid, text);
		entity.addTextBody("oauth_version", "2.a", text);
		entity.addTextBody("scope", "all", text);
		entity.addTextBody("format", format, text);
		entity.addTextBody("content", content, text);
		entity.addTextBody("clientip", clientIp, text);
		// Each path becomes a file part named "pic", and the file is read when the request body is
		// written.
		for (String pic : pics) {
			entity.addBinaryBody("pic", new File(pic));
		}
		// Any picture selects t/add_pic, and none selects t/add; for example, two paths still make
		// a single t/add_pic call.
		HttpPost post = new HttpPost(apiUrl + (pics.length > 0 ? "t/add_pic" : "t/add"));
		post.setEntity(entity.build());
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			return IOUtils.toString(response.getEntity().getContent(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
