/*
 * Drives the product-share flow end to end under Robolectric. The detail screen's share button
 * starts the picker activity, and the first picker row finishes it with result code 9250. That
 * result, handed back to the detail screen, makes it start the share web page. The page's HTML is
 * then fetched, and its go.xxx("...") calls are replayed by reflection on the JavaScript interface
 * the activity registered, which should finish the page and show the success toast.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.act.MiMiGoShareSelectAct;
import com.norlanix.mimigoModule.act.MiMiGoShareWebView;
import com.norlanix.mimigoModule.act.ViewIds;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MiMiGoShareTest {

  @Test
  public void sharesAProductToSinaThroughTheSharePage() throws Exception {
    ShopHost.setUp();
    MimiGoProductDetailActivity detail = MimiGoProductDetailTest.open(2);
    // Sharing needs loaded goods, so the share button is clicked only once detailController.goods
    // is set.
    TestHost.until(() -> detail.detailController.goods != null);
    detail.shareButton.performClick();
    Intent pick = TestHost.nextStarted();
    assertEquals(MiMiGoShareSelectAct.class.getName(), pick.getComponent().getClassName());

    MiMiGoShareSelectAct picker = Robolectric.buildActivity(MiMiGoShareSelectAct.class, pick).setup().get();
    ListView targets = picker.findViewById(ViewIds.listview_list);
    assertEquals(2, targets.getAdapter().getCount());
    targets.performItemClick(null, 0, 0); // 新浪分享
    assertTrue(picker.isFinishing());
    assertEquals(9250, shadowOf(picker).getResultCode());
    // Separately built Robolectric activities do not pass results to each other, so the picker's
    // result code and intent are handed to the detail activity by hand; the next started intent
    // depends on this step.
    shadowOf(detail).receiveResult(pick, 9250, shadowOf(picker).getResultIntent());

    Intent share = TestHost.nextStarted();
    assertEquals(MiMiGoShareWebView.class.getName(), share.getComponent().getClassName());
    assertEquals("新浪微博分享", share.getStringExtra(MiMiGoShareWebView.KEY_TITLE));
    MiMiGoShareWebView page = Robolectric.buildActivity(MiMiGoShareWebView.class, share).setup().get();
    WebView web = page.findViewById(ViewIds.webview_mimigo_share);
    String url = share.getStringExtra(MiMiGoShareWebView.KEY_URL);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());

    runBridgeCalls(web, url); // what the page's script does in a real WebView
    TestHost.until(() -> page.isFinishing());
    assertEquals("分享成功!", TestHost.toast());
  }

  /** Fetches the page and makes its go.xxx("...") calls on the object the app exposed as "go", as a WebView would. */
  static void runBridgeCalls(WebView web, String url) throws Exception {
    String html;
    try (InputStream in = new URL(url).openStream()) {
      html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    Object go = shadowOf(web).getJavascriptInterface("go");
    // Matches only calls with a single double-quoted argument that contains no quote. For example,
    // go.share("abc") gives "share" as group 1 and "abc" as group 2. Calls with other argument
    // shapes are not replayed.
    Matcher call = Pattern.compile("go\\.(\\w+)\\(\"([^\"]*)\"\\)").matcher(html);
    while (call.find()) {
      // getMethod finds only public methods taking exactly one String; if the page names any other
      // method, NoSuchMethodException fails the test.
      Method method = go.getClass().getMethod(call.group(1), String.class);
      assertTrue(method.isAnnotationPresent(JavascriptInterface.class)); // only these are reachable from the page
      // setAccessible lets invoke reach a public method even when it is declared in a class that
      // is not public.
      method.setAccessible(true);
      method.invoke(go, call.group(2));
    }
  }
}
