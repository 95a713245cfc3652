/*
 * Stand-in for com.weibo.net.AsyncWeiboRunner of the Sina Weibo Android SDK v1: runs the request on a thread
 * and calls the listener on the main thread.
 */
package com.weibo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AsyncWeiboRunner {
	public interface RequestListener {
		void onComplete();

		void onError(WeiboException e);
	}

	private final Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(Context context, final String url, final WeiboParameters params, final String httpMethod,
			final RequestListener listener) throws WeiboException, IOException {
		new Thread() {
			public void run() {
				WeiboException error = null;
				try {
					weibo.request(url, params, httpMethod, weibo.getAccessToken());
				} catch (WeiboException e) {
					error = e;
				}
				final WeiboException failure = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (failure == null)
							listener.onComplete();
						else
							listener.onError(failure);
					}
				});
			}
		}.start();
	}
}
