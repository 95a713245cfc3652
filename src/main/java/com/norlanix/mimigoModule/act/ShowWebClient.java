package com.norlanix.mimigoModule.act;

import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShowWebClient extends WebViewClient {

	final ShowWebActivity activity;

	ShowWebClient(ShowWebActivity activity) {
		this.activity = activity;
	}

	public void onReceivedSslError(WebView webView, SslErrorHandler handler,
			android.a.a.a_2 err) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
