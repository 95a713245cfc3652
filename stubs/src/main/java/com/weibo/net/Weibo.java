/*
 * Stand-in for com.weibo.net.Weibo of the Sina Weibo Android SDK v1 (not served by any registry).
 * Only the members the app calls. The login dialog is a plain sign-in stand-in: authorize() asks the
 * OAuth2 authorize address for a token and hands it to the listener; requests really go over HTTP.
 */
package com.weibo.net;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Weibo {
	public static String SERVER = "https://api.weibo.com/2/";
	public static String URL_OAUTH2_ACCESS_AUTHORIZE = "https://api.weibo.com/oauth2/authorize";
	private static String APP_KEY = "";
	private static String APP_SECRET = "";
	private static Weibo instance;
	private AccessToken accessToken;

	public static synchronized Weibo getInstance() {
		if (instance == null)
			instance = new Weibo();
		return instance;
	}

	public static String getAppKey() {
		return APP_KEY;
	}

	public void setupConsumerConfig(String key, String secret) {
		APP_KEY = key;
		APP_SECRET = secret;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	/** The sign-in: the listener gets {access_token, expires_in} on the main thread. */
	public void authorize(Activity activity, final WeiboDialogListener listener) {
		final String url = URL_OAUTH2_ACCESS_AUTHORIZE + "?client_id=" + APP_KEY
				+ "&response_type=token&display=mobile&redirect_uri=https://api.weibo.com/oauth2/default.html";
		// The activity argument is unused and no sign-in page is shown: the token comes from a
		// single HTTP GET whose reply must be JSON. The SDK instead opens a web dialog where the
		// user signs in.
		new Thread() {
			public void run() {
				final Bundle values = new Bundle();
				WeiboException error = null;
				try {
					JSONObject json = new JSONObject(execute(new HttpGet(url)));
					values.putString("access_token", json.getString("access_token"));
					values.putString("expires_in", json.optString("expires_in"));
				} catch (Exception e) {
					error = new WeiboException(String.valueOf(e));
				}
				final WeiboException failure = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (failure == null)
							listener.onComplete(values);
						else
							listener.onWeiboException(failure);
					}
				});
			}
		}.start();
	}

	/** POSTs (multipart when there is a "pic" file) with the token; an error object becomes a WeiboException. */
	public String request(String url, WeiboParameters params, String httpMethod, AccessToken token) throws WeiboException {
		// The httpMethod argument is ignored, so every request goes out as a POST. The SDK sends a
		// GET when "GET" is passed.
		HttpPost post = new HttpPost(url);
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
		params.add("access_token", token == null ? "" : token.token);
		boolean upload = params.hasKey("pic");
		for (int i = 0; i < params.size(); i++) {
			if ("pic".equals(params.getKey(i)))
				multipart.addBinaryBody("pic", new File(params.getValue(i)));
			else if (upload)
				multipart.addTextBody(params.getKey(i), params.getValue(i), ContentType.create("text/plain", "UTF-8"));
			else
				form.add(new BasicNameValuePair(params.getKey(i), params.getValue(i)));
		}
		String body;
		try {
			post.setEntity(upload ? multipart.build() : new UrlEncodedFormEntity(form, "UTF-8"));
			body = execute(post);
		} catch (Exception e) {
			throw new WeiboException(String.valueOf(e));
		}
		try {
			JSONObject json = new JSONObject(body);
			if (json.has("error_code"))
				throw new WeiboException(json.optString("error"), json.getInt("error_code"));
		} catch (org.json.JSONException e) {
			throw new WeiboException(body);
		}
		return body;
	}

	static String execute(HttpUriRequest request) throws java.io.IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			return IOUtils.toString(response.getEntity().getContent(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
