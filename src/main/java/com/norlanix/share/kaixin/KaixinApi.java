/*
 * Sends multipart POST requests to the Kaixin API and returns the response body as UTF-8 text.
 * getInstance hands out one shared object and swaps in the latest context, which the key getters
 * read. request adds the stored access token, every Bundle parameter as a text part, and any files
 * as binary parts.
 */
package com.norlanix.share.kaixin;

import android.content.Context;
import android.os.Bundle;

import com.norlanix.util.PreferenceHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 开心网开放平台接口: 带access token的multipart POST
 */
public final class KaixinApi {

	public static String apiUrl = "https://api.kaixin001.com";

	private static KaixinApi instance;
	private Context context;

	public static KaixinApi getInstance(Context context) {
		if (instance == null) {
			instance = new KaixinApi();
		}
		// The context is replaced on every call, so getAppKey and getAppSecret use whichever
		// context asked most recently.
		instance.context = context;
		return instance;
	}

	public String getAppKey() {
		return PreferenceHelper.getStringOrEmpty(context, "share.kaixin_app_key");
	}

	public String getAppSecret() {
		return PreferenceHelper.getStringOrEmpty(context, "share.kaixin_app_secret");
	}

	public String request(Context context, String api, Bundle params, Map<String, FileInputStream> files)
			throws IOException {
		MultipartEntityBuilder entity = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", "UTF-8");
		entity.addTextBody("access_token", PreferenceHelper.getStringOrEmpty(context, "share.kaixin_access_token"), text);
		for (String key : params.keySet()) {
			entity.addTextBody(key, params.getString(key), text);
		}
		if (files != null) {
			for (Map.Entry<String, FileInputStream> file : files.entrySet()) {
				// Every file goes under the part name "pic", with its map key used as the file
				// name.
				entity.addBinaryBody("pic", file.getValue(), ContentType.DEFAULT_BINARY, file.getKey());
			}
		}
		HttpPost post = new HttpPost(apiUrl + api);
		post.setEntity(entity.build());
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(post);
			// The body is read inside the try, before finally shuts down the connection manager,
			// so the stream is consumed while the connection is still open.
			return IOUtils.toString(response.getEntity().getContent(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
