/*
 * Sends one HTTP GET on its own thread and hands the outcome to a FetchCallback on the main
 * thread.
 */
package com.norlanix.app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlanix.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/** Runs a GET of the API; the callback gets the body (null unless 200) on the main thread. */
public class AccessTokenFetcher extends Thread {
	final Context context;
	final String url;
	final FetchCallback callback;
	final Handler handler = new Handler(Looper.getMainLooper());

	public AccessTokenFetcher(Context context, String url, FetchCallback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
		// The thread starts in the constructor, so creating the object sends the request and
		// callers do not call start.
		start();
	}

	public void run() {
		String body = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 6000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
			HttpResponse response = client.execute(new HttpGet(url));
			// Any status other than 200 leaves body null, and onResult still receives that null.
			if (response.getStatusLine().getStatusCode() == 200)
				body = IOUtils.toString(response.getEntity().getContent(), "UTF-8");
		} catch (final Exception e) {
			handler.post(new Runnable() {
				public void run() {
					// Only timeouts show a toast; every exception ends in onError and never
					// reaches onResult.
					if (e instanceof TimeoutException || e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
						ToastUtils.showError(context, "连接超时! ");
					callback.onError();
				}
			});
			return;
		} finally {
			// This runs on both paths, including after the return in the catch block.
			client.getConnectionManager().shutdown();
		}
		final String result = body;
		handler.post(new Runnable() {
			public void run() {
				try {
					// An exception thrown by onResult is turned into onError, so one request can
					// reach both callbacks.
					callback.onResult(result);
				} catch (Exception e) {
					callback.onError();
				}
			}
		});
	}
}
