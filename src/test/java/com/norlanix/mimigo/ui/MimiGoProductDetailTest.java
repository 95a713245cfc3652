/*
 * Checks the product detail screen against the shop data. open builds the activity from a
 * "goods_id" extra. Each test calls ShopHost.setUp first so the config and prefs exist, then polls
 * with TestHost.until because loading is asynchronous. The tests cover the loaded goods with
 * comment paging, picture caching and the buy intent, then a picture that fails to decode, and
 * then an unknown id.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import backend.Backend;
import backend.Shop;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.app.network.AppPaths;
import com.norlanix.mimigoModule.act.ShowWebActivity;
import com.norlanix.mimigoModule.goodslist.GoodsDetailView;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(AppTestRunner.class)
public class MimiGoProductDetailTest {

  /**
   * Returns right after setup() while the goods are still loading, so callers must wait on
   * detailController state before asserting.
   */
  static MimiGoProductDetailActivity open(int goodsId) {
    Intent open = new Intent(RuntimeEnvironment.getApplication(), MimiGoProductDetailActivity.class).putExtra("goods_id", goodsId);
    return Robolectric.buildActivity(MimiGoProductDetailActivity.class, open).setup().get();
  }

  @Test
  public void showsTheGoodsItsPicturesAndCommentsAndOpensTheBuyPage() throws Exception {
    ShopHost.setUp();
    JSONObject goods = Shop.goods.get(1);
    GoodsDetailView detail = open(1).detailController;
    TestHost.until(() -> detail.commentList.getChildCount() > 0);
    assertEquals(goods.getString("name"), detail.nameText.getText().toString());
    assertEquals(String.valueOf(goods.getInt("praise_num")), detail.countText.getText().toString());
    assertEquals("￥" + goods.getString("price"), detail.priceText.getText().toString());
    // After the first page the total shows 26; the more click is then expected to bring the list
    // to 26 rows and hide the more button.
    assertEquals(21, detail.commentList.getChildCount()); // a page of 20, then the poster's own words
    assertEquals("26", detail.totalText.getText().toString());

    detail.moreButton.performClick();
    TestHost.until(() -> detail.commentList.getChildCount() == 26);
    assertEquals(View.GONE, detail.moreButton.getVisibility());

    String big = goods.getJSONArray("all_pics").getJSONObject(1).getString("url");
    // The cache file is the image directory plus the picture URL without its extension. For
    // example, "a/b.jpg" is stored as imageDirectory + "a/b".
    File cached = new File(Environment.getExternalStorageDirectory(),
        AppPaths.imageDirectory + big.substring(0, big.lastIndexOf('.')));
    detail.imageList.performItemClick(null, 1, 1);
    // The background is captured before loading so the wait ends only once a different drawable, a
    // bitmap, has replaced it and the file exists.
    Object placeholder = detail.mainImage.getBackground();
    TestHost.until(() -> cached.exists() && detail.mainImage.getBackground() != placeholder
        && detail.mainImage.getBackground() instanceof BitmapDrawable);

    detail.priceText.performClick();
    Intent buy = TestHost.nextStarted();
    assertEquals(ShowWebActivity.class.getName(), buy.getComponent().getClassName());
    assertEquals("本页面为淘宝官方页,请放心购买", buy.getStringExtra("title"));
    // The buy URL joins the goods url, the config value api_ttid_smxyk, the vvid up to its last
    // underscore and "&sid=t". With vvid "android_X_night", the middle part is "android_X".
    assertEquals(goods.getString("url") + backend.Start.config.getString("api_ttid_smxyk")
        + ShopHost.vvid.substring(0, ShopHost.vvid.lastIndexOf('_')) + "&sid=t", buy.getStringExtra("url"));
    assertTrue(buy.getBooleanExtra("isShouldOverrideUrl", false));
  }

  @Test
  public void aPictureThatDoesNotDecodeShowsThePlaceholder() throws Exception {
    ShopHost.setUp();
    // Robolectric otherwise decodes any bytes into a bitmap; with this switch, invalid data gives
    // null as it would on a device.
    ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: data that is no picture decodes to null
    String pic = Shop.goods.get(4).getJSONArray("all_pics").getJSONObject(0).getString("url");
    // put returns the bytes it replaced, which finally restores so later tests get the real
    // picture.
    byte[] picture = Backend.files.put(pic, "this is no picture, but an answer long enough to be stored".getBytes());
    try {
      GoodsDetailView detail = open(4).detailController;
      // The click listener appears once the download was handled, even when decoding failed; the
      // background must then still hold a bitmap rather than none.
      TestHost.until(() -> detail.mainImage.hasOnClickListeners()); // the downloaded picture was handled
      assertNotNull(((BitmapDrawable) detail.mainImage.getBackground()).getBitmap());
    } finally {
      Backend.files.put(pic, picture);
    }
  }

  @Test
  public void anUnknownGoodsShowsTheErrorText() throws Exception {
    ShopHost.setUp();
    // Id 99999 is expected to have no goods, so the screen must show the request error text and
    // hide the content layout.
    GoodsDetailView detail = open(99999).detailController;
    String error = RuntimeEnvironment.getApplication().getString(com.norlanix.nBJ.R.string.text_requestproduct_error);
    TestHost.until(() -> error.equals(detail.messageText.getText().toString()));
    assertEquals(View.GONE, detail.contentLayout.getVisibility());
  }
}
