/*
 * Loads a share page in a WebView under a configurable title bar and lets the page's script drive
 * the screen through an object exposed as go. Script calls arrive off the UI thread, so each is
 * turned into a handler message. The handler tracks whether a share is running, and a final result
 * shows a toast and closes the screen. While sharing, the back key is refused with a toast instead
 * of finishing.
 */
package com.norlanix.mimigoModule.act;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ToastUtil;

public class MiMiGoShareWebView extends Activity {

	public static String KEY_URL = "req_url";
	public static String KEY_TITLE = "req_title";
	public static String KEY_TITLE_BG = "req_title_bg";
	public static String KEY_TITLE_HEIGHT = "titleHight";
	
	RelativeLayout titleLayout;
	TextView titleText;
	WebView webView;
	
	private String url;
	private String title;
	private int titleBg;
	private int titleHeight;

	boolean sharing = false;
	/**
	 * Script-callable methods: goShare with "0" marks a share as started and with "1" as stopped,
	 * and any other flag is ignored; goShareResult always ends the share and passes its flag on.
	 */
	class Java2Js {
		@JavascriptInterface
		public void goShare(String sharePtFlag) {
			if ("0".equals(sharePtFlag)) {
				HandlerUtil.sendMessage(handler, -11);
			} else if ("1".equals(sharePtFlag)) {
				HandlerUtil.sendMessage(handler, -12);
			}
		}
		
		@JavascriptInterface
		public void goShareResult(String resultFlag) {
			HandlerUtil.sendMessage(handler, -10, resultFlag);
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case -11:
				sharing = true;
				break;
			case -12:
				sharing = false;
				break;
			case -10:
				sharing = false;
				// Result "1" means success, "2" means duplicate content to resend later, and any
				// other value is treated as a failure; in all three cases the screen closes after
				// the toast.
				String result = msg.obj.toString();
				
				if ("1".equals(result)) {
					ToastUtil.show(MiMiGoShareWebView.this, "分享成功!");
				} else if ("2".equals(result)) {
					ToastUtil.show(MiMiGoShareWebView.this, "内容重复,请稍后发送!");
				} else {
					ToastUtil.show(MiMiGoShareWebView.this, "分享失败,请稍后再试!");
				}
				
				finish();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_mimigo_share_webview);
		
		// The title background id is used unconditionally below, so callers must supply
		// KEY_TITLE_BG with a valid drawable; a missing height leaves the title bar 0 pixels high.
		Bundle bundle = getIntent().getExtras();
		
		// get bundle
		if (bundle.containsKey(KEY_URL)) {
			url = bundle.getString(KEY_URL);
		}
		
		if (bundle.containsKey(KEY_TITLE)) {
			title = bundle.getString(KEY_TITLE);
		}
		
		if (bundle.containsKey(KEY_TITLE_BG)) {
			titleBg = bundle.getInt(KEY_TITLE_BG);
		}
		
		if (bundle.containsKey(KEY_TITLE_HEIGHT)) {
			titleHeight = bundle.getInt(KEY_TITLE_HEIGHT);
		}
		
		// bind view		
	 	titleLayout = (RelativeLayout) findViewById(ViewIds.layout_title);
	 	titleText = (TextView) findViewById(ViewIds.text_titlebar);
	 	webView = (WebView) findViewById(ViewIds.webview_mimigo_share);
	 	
	 	// set up view 
	 	titleLayout.setBackgroundDrawable(this.getResources().getDrawable(titleBg));
	 	ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
	 	params.height = titleHeight;
	 	titleLayout.setLayoutParams(params);
	 	titleText.setText(title);
	 	
	 	webView.getSettings().setJavaScriptEnabled(true);
	 	webView.getSettings().setSupportZoom(true);
	 	webView.loadUrl(url);
	 	// Every link is loaded back into this same WebView, and pages with certificate errors are
	 	// cancelled rather than shown.
	 	webView.setWebViewClient(new WebViewClient() {
	 		@Override
	 		public boolean shouldOverrideUrlLoading(WebView view, String url) {
	 			webView.loadUrl(url);
	 			return true;
	 		};
	 		
	 		@Override
	 		public void onPageFinished(WebView view, String url) {
	 			Log.i("TXT", "---------------------url:" + url);
	 			super.onPageFinished(view, url);
	 		}
	 		
	 		@Override
	 		public void onPageStarted(WebView view, String url, Bitmap favicon) {
	 			super.onPageStarted(view, url, favicon);
	 		}
	 		
	 		@Override
	 		public void onReceivedSslError(WebView view,
	 				SslErrorHandler handler, SslError error) {
	 			handler.cancel();
	 		}
	 	});
	 	// The page reaches Java2Js through the name go, for example go.goShare("0").
	 	webView.addJavascriptInterface(new Java2Js(), "go");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!sharing) {
				finish();
			} else {
				ToastUtil.show(this, "正在分享中,请稍等!");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
