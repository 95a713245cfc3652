/*
 * Checks the shop home screen that is built from the backend's category data. Each test first
 * calls ShopHost.setUp, builds MiMiGoMainActivity and waits until the grid container has children,
 * because the grid fills only after a network reply. The tests cover the grid layout and its
 * clicks, a cell picture whose path has no file extension, and a failed load that offers a retry.
 * Tapping the retry message must reload the grid.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import backend.Backend;
import backend.Shop;
import backend.Start;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.act.ViewIds;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MiMiGoMainTest {

  @Before
  public void setUp() throws Exception {
    ShopHost.setUp();
  }

  @Test
  public void showsTheHomeGridAndOpensAProductListOrTheCategories() throws Exception {
    int sections = 0;
    // Top-level categories have pid 0. Each gets a title row plus a block in the grid, so 4
    // top-level categories would give 8 grid children.
    for (JSONObject c : Start.categories) if (c.getInt("pid") == 0) sections++;
    MiMiGoMainActivity screen = Robolectric.buildActivity(MiMiGoMainActivity.class).setup().get();
    LinearLayout grid = screen.findViewById(ViewIds.container_contentview_main);
    TestHost.until(() -> grid.getChildCount() > 0);

    assertEquals(2 * sections, grid.getChildCount()); // a title row and a block per category
    assertEquals("女装", ((TextView) grid.getChildAt(0).findViewById(ViewIds.title_homeitem_title)).getText().toString());
    // The title row's info text must report a positive count of new goods within 24 hours; a count
    // of 0 fails the pattern because it must start with 1 to 9.
    assertTrue(((TextView) grid.getChildAt(0).findViewById(ViewIds.info_homeitem_title)).getText().toString()
        .matches("24小时上新[1-9]\\d*个宝贝"));
    View big = ((ViewGroup) grid.getChildAt(1).findViewById(ViewIds.layout_big_hometemplate_topleft)).getChildAt(0);
    ImageView bigImage = big.findViewById(ViewIds.imageview_view_homeitem);
    // Pictures load asynchronously, so the test waits for the drawable to be set instead of
    // checking it at once.
    TestHost.until(() -> bigImage.getDrawable() != null);

    ((ViewGroup) grid.getChildAt(1).findViewById(ViewIds.layout11_hometemplate_topleft)).getChildAt(0).performClick();
    // Tapping the cell in layout11_hometemplate_topleft of the first block must open the product
    // list for category 9 with its title, typed as a category click.
    Intent list = TestHost.nextStarted();
    assertEquals(MiMiGoProductListActivity.class.getName(), list.getComponent().getClassName());
    assertEquals("category", list.getStringExtra("click_type"));
    assertEquals("9", list.getStringExtra("click_id"));
    assertEquals("上装", list.getStringExtra("title"));

    screen.categoryButton.performClick();
    assertEquals(MiMiGoProductTypeActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
  }

  @Test
  public void aCellPictureWithoutAnExtensionIsShown() throws Exception {
    JSONObject shirts = null;
    // Category 9 is found by scanning the shared category list. The test changes its thumb in
    // place, so the finally block restores it for the other tests.
    for (JSONObject c : Start.categories) if (c.getInt("id") == 9) shirts = c;
    String thumb = shirts.getString("thumb");
    shirts.put("thumb", "uploads/cate/thumb/9");
    // A PNG is served at the path without an extension, so the only thing that differs from the
    // normal case is the missing extension.
    Backend.files.put("uploads/cate/thumb/9", Backend.png(40, 40));
    try {
      MiMiGoMainActivity screen = Robolectric.buildActivity(MiMiGoMainActivity.class).setup().get();
      LinearLayout grid = screen.findViewById(ViewIds.container_contentview_main);
      TestHost.until(() -> grid.getChildCount() > 0);
      View cell = ((ViewGroup) grid.getChildAt(1).findViewById(ViewIds.layout11_hometemplate_topleft)).getChildAt(0);
      ImageView image = cell.findViewById(ViewIds.imageview_view_homeitem);
      TestHost.until(() -> image.getDrawable() != null);
    } finally {
      shirts.put("thumb", thumb);
    }
  }

  @Test
  public void aFailedLoadOffersARetry() throws Exception {
    // The home-grid path answers with a 503 error, so the first load fails and the screen shows
    // its retry message.
    Backend.route(Shop.HOME_GRID_PATH, req -> Backend.error(503, "busy"));
    MiMiGoMainActivity screen = Robolectric.buildActivity(MiMiGoMainActivity.class).setup().get();
    TextView message = screen.findViewById(ViewIds.text_loading);
    try {
      TestHost.until(() -> message.getText().toString().endsWith("请点击重试"));
    } finally {
      // The normal route is restored before the retry tap, and also when the wait fails, so the
      // retry gets a working reply and later tests are not affected.
      Backend.route(Shop.HOME_GRID_PATH, Shop.HOME_GRID);
    }
    // Tapping the message retries the load. Success means the grid fills and its scroll view
    // becomes visible.
    message.performClick();
    LinearLayout grid = screen.findViewById(ViewIds.container_contentview_main);
    TestHost.until(() -> grid.getChildCount() > 0);
    assertEquals(View.VISIBLE, screen.findViewById(ViewIds.scrollview_contentview_main).getVisibility());
  }
}
