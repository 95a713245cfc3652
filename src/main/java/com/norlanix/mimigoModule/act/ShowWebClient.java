/*
 * Drives a WebView for ShowWebActivity: it refuses pages with certificate errors and opens every
 * link inside the same view.
 */
package com.norlanix.mimigoModule.act;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShowWebClient extends WebViewClient {

	final ShowWebActivity activity;

	ShowWebClient(ShowWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler handler,
			SslError err) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the navigation was handled here, so no other app is
		// asked to open the link.
		view.loadUrl(url);
		return true;
	}
}
