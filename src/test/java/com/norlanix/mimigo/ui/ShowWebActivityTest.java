/*
 * Checks the in-app web page opened for buying. The first test gets its intent by clicking the
 * price on a real detail screen, so it covers both the extras the detail screen writes and how
 * ShowWebActivity reads them. The page loads the url extra, shows the title extra in the title
 * bar, keeps followed links in its own WebView and finishes with RESULT_OK on back. The second
 * test opens it directly with only url and title.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.act.ShowWebActivity;
import com.norlanix.mimigoModule.act.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ShowWebActivityTest {

  @Test
  public void showsTheBuyPageWithItsTitleFollowsLinksAndClosesOnBack() throws Exception {
    ShopHost.setUp();
    MimiGoProductDetailActivity detail = MimiGoProductDetailTest.open(3);
    // The price click needs loaded goods to build the buy URL.
    TestHost.until(() -> detail.detailController.goods != null);
    detail.detailController.priceText.performClick();
    Intent buy = TestHost.nextStarted();

    ShowWebActivity page = Robolectric.buildActivity(ShowWebActivity.class, buy).setup().get();
    WebView web = page.findViewById(ViewIds.webview_showeb);
    assertEquals(buy.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    TextView title = page.findViewById(ViewIds.text_titlebar);
    assertEquals("本页面为淘宝官方页,请放心购买", title.getText().toString());
    // true means the client handled the link itself; the next assert shows it loaded the link into
    // the same view.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/next.htm"));
    assertEquals("http://www.shop.example/next.htm", shadowOf(web).getLastLoadedUrl()); // links stay in the page

    // onKeyDown is called directly, not through key dispatch, so only the activity's own back
    // handling is exercised.
    page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
  }

  @Test
  public void opensWithoutATitleBackground() throws Exception {
    // Only url and title are given, so the page must open without any other extras.
    Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowWebActivity.class)
        .putExtra("url", "http://card.appmaker.example:8080/android/mimigou.html").putExtra("title", "眯眯购");
    ShowWebActivity page = Robolectric.buildActivity(ShowWebActivity.class, open).setup().get();
    assertEquals(open.getStringExtra("url"), shadowOf((WebView) page.findViewById(ViewIds.webview_showeb)).getLastLoadedUrl());
    assertEquals("眯眯购", ((TextView) page.findViewById(ViewIds.text_titlebar)).getText().toString());
  }
}
