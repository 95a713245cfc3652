/*
 * Opens a URL from the intent extras in a WebView, with an optional custom title bar. Through
 * BaseAct, readExtras fills the fields before setupViews styles the title, picks a zoom from
 * screen density and loads the page. The back key clears the WebView cache and finishes with
 * RESULT_OK.
 */
package com.norlanix.mimigoModule.act;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * used for show web address.
 * parameters:[url]title[titleBg,titleHight[without titleBg, this can't use]],titleTextSize[>0]
 */
public class ShowWebActivity extends BaseAct {
	
	RelativeLayout titleLayout;
	TextView titleText;
	WebView webView;
	
	String url = "";
	String title = "";
	
	int titleHeight;
	int titleBg;
	int titleTextSize;
	
	/**
	 * When true, setupViews installs a ShowWebClient; when false no client is set.
	 */
	boolean shouldOverrideUrl;
	
	boolean hasLoaded = false;
	
	@Override
	protected final void setContentLayout() {
		setContentView(LayoutIds.act_show_webview);
	}
	
	@Override
	protected final void bindViews() {
		// bind view		
	 	titleLayout = (RelativeLayout) findViewById(ViewIds.layout_title);
	 	titleText = (TextView) findViewById(ViewIds.text_titlebar);
	 	webView = (WebView) findViewById(ViewIds.webview_showeb);
	}

	@Override
	protected final void setupViews() {
	 	// set up view 
	 	if (titleBg != 0) {
	 		titleLayout.setBackgroundDrawable(getResources().getDrawable(titleBg));
	 		ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
	 		params.height = titleHeight;
	 		titleLayout.setLayoutParams(params);
	 	}
	 	if (title != null && title.length() > 0) {
	 		titleText.setText(title);
	 	}
	 	
		// Passed to TextView.setTextSize, which reads the number as scaled pixels; 0 or less keeps
		// the layout's size.
		if (titleTextSize > 0) {
	 		titleText.setTextSize(titleTextSize);
	 	}
		
		// adjust zoom
		Resources resources = getResources();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		
		// Screens with density below 1.5 get a fixed initial scale of 60; denser ones get a
		// default zoom chosen from their dpi. For example, a 240 dpi screen matches DENSITY_HIGH
		// and gets FAR, and a dpi with no case also keeps FAR.
		if (resources.getDisplayMetrics().density < 1.5f) {
			webView.setInitialScale(60);
		} else {
			WebSettings webSettings = webView.getSettings();
		    int dpi = resources.getDisplayMetrics().densityDpi;
		    WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
		    switch (dpi) {
		        case DisplayMetrics.DENSITY_HIGH:
		            zoomDensity = WebSettings.ZoomDensity.FAR;
		            break;
		        case DisplayMetrics.DENSITY_LOW:
		            zoomDensity = WebSettings.ZoomDensity.CLOSE;
		            break;
		        case DisplayMetrics.DENSITY_MEDIUM:
		            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		            break;
		        default:
		            break;
		    }
		    webSettings.setDefaultZoom(zoomDensity);
		}

		if (shouldOverrideUrl) {
			webView.setWebViewClient(new ShowWebClient(this));
		}
		
		webView.getSettings().setPluginsEnabled(true);
		
		webView.loadUrl(url);
	}

	@Override
	public final void readExtras() {
		// Keys that are absent leave the field defaults: empty url and title, zero sizes and
		// background, and no URL override.
		Bundle bundle = getIntent().getExtras();
		
		if (bundle.containsKey("url")) {
			url = bundle.getString("url");
		}

		if (bundle.containsKey("title")) {
			title = bundle.getString("title");
		}

		if (bundle.containsKey("title_text_size")) {
			titleTextSize = bundle.getInt("title_text_size");
		}

		if (bundle.containsKey("isShouldOverrideUrl")) {
			shouldOverrideUrl = bundle.getBoolean("isShouldOverrideUrl");
		}

		if (bundle.containsKey("title_Hight")) {
			titleHeight = bundle.getInt("title_Hight");
		}

		if (bundle.containsKey("title_bg")) {
			titleBg = bundle.getInt("title_bg");
		}
	}

	@Override
	public final void onBackAction() {
		// clearCache(true) also removes the on-disk cache files, not just the in-memory cache.
		if (webView != null) {
			webView.clearCache(true);
		}
		
		setResult(Activity.RESULT_OK);
		finish();
	}
}
