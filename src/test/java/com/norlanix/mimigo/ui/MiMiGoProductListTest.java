/*
 * Tests the waterfall product list: loading, paging, sorting, pull-to-refresh, and opening the
 * detail and intro screens. Items are spread over column layouts, so count adds up the children of
 * every column to get the number of items shown. The main test opens category 9, waits for a first
 * page of 30, scrolls to the bottom for 45, switches to the hottest order, and then refreshes
 * twice by touch. It then opens the first goods and the intro page. Further tests cover a keyword
 * search with empty category extras and a goods picture whose path has no extension.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import backend.Shop;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.act.ShowWebActivity;
import com.norlanix.mimigoModule.act.ViewIds;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MiMiGoProductListTest {

  @Test
  public void pagesSortsRefreshesAndOpensTheGoodsAndTheIntro() throws Exception {
    ShopHost.setUp();
    Intent open = new Intent(RuntimeEnvironment.getApplication(), MiMiGoProductListActivity.class)
        .putExtra("click_type", "category").putExtra("click_id", "9").putExtra("title", "上装");
    MiMiGoProductListActivity screen = Robolectric.buildActivity(MiMiGoProductListActivity.class, open).setup().get();
    LinearLayout columns = screen.findViewById(ViewIds.waterFallScrollView_container);
    // The first page holds 30 items split across the 2 column layouts, so the column count is
    // checked only once the page is in.
    TestHost.until(() -> count(columns) == 30);
    assertEquals(2, columns.getChildCount());
    assertEquals("上装-最新", screen.titleText.getText().toString());
    // With the default newest order, the top cell of the first column must show the price of
    // Shop.goods.get(1), prefixed by the currency sign.
    assertEquals("￥" + Shop.goods.get(1).getString("price"), priceOfFirst(columns)); // the newest first

    // Scrolling far past the end loads the next page, which adds 15 items and brings the total
    // from 30 to 45.
    screen.findViewById(ViewIds.waterFallScrollView_productlist).scrollTo(0, 100000);
    TestHost.until(() -> count(columns) == 45);

    // The sort buttons are reached through the title. Choosing hot changes the title suffix and
    // reloads from the first page, so the count drops back to 30.
    screen.titleContainer.performClick();
    screen.hotOrderButton.performClick();
    assertEquals("上装-最热", screen.titleText.getText().toString());
    TestHost.until(() -> count(columns) == 30);
    JSONObject hottest = null;
    // The expected first item is the category-9 goods with the highest praise_num. On a tie the
    // first one met is kept, because only a strictly greater count replaces it.
    for (JSONObject g : Shop.goods.values()) {
      if (g.getInt("category_id") == 9 && (hottest == null || g.getInt("praise_num") > hottest.getInt("praise_num"))) hottest = g;
    }
    assertEquals("￥" + hottest.getString("price"), priceOfFirst(columns));

    View pull = screen.findViewById(ViewIds.pull_refresh_view_productlist);
    // A drag from y 0 to 600, released at 600, pulls well past the header's height, so letting go
    // starts a refresh.
    for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 600},
        {MotionEvent.ACTION_UP, 600}}) {
      // The obtain arguments are down time, event time, action, x of 10, y from the table, and
      // meta state 0.
      pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
    }
    TextView header = screen.findViewById(ViewIds.pull_to_refresh_text);
    assertEquals("正在刷新...", header.getText().toString());
    // Advancing the looper by a second lets the refresh finish and the header return to its pull
    // text, after which the list reloads to 30.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("下拉刷新", header.getText().toString());
    TestHost.until(() -> count(columns) == 30);

    // down past the header's height (the header moves half the finger's way), back up by half of it, and let go
    ViewGroup.MarginLayoutParams top = (ViewGroup.MarginLayoutParams) ((ViewGroup) pull).getChildAt(0).getLayoutParams();
    // The asserted margins fit a header that starts at a top margin of minus its height. With a
    // height of 100, a finger at 400 gives -100 + 400 / 2 = 100, and moving back to 300 gives -100
    // + 150 = 50.
    int height = top.height;
    for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 4 * height}}) {
      pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
    }
    assertEquals(height, top.topMargin);
    pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 3 * height, 0));
    assertEquals(height / 2, top.topMargin);
    // At half the height the header already shows the release-to-refresh text, so letting go here
    // still refreshes.
    assertEquals("松开刷新", header.getText().toString());
    pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 3 * height, 0));
    assertEquals("正在刷新...", header.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    TestHost.until(() -> count(columns) == 30);

    ((ViewGroup) columns.getChildAt(0)).getChildAt(0).performClick();
    // After the refresh the list is still in hot order, so the first cell is the hottest goods and
    // the detail screen must receive its id.
    Intent detail = TestHost.nextStarted();
    assertEquals(MimiGoProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(hottest.getInt("id"), detail.getIntExtra("goods_id", 0));

    // The title bar's option button opens the intro page in ShowWebActivity at a fixed url.
    screen.findViewById(com.norlanix.nBJ.R.id.btn_option_titlebar).performClick();
    Intent intro = TestHost.nextStarted();
    assertEquals(ShowWebActivity.class.getName(), intro.getComponent().getClassName());
    assertEquals("http://card.appmaker.example:8080/android/mimigou.html", intro.getStringExtra("url"));
  }

  @Test
  public void aSearchWithEmptyCategoryExtrasListsOnlyTheGoodsWithTheWord() throws Exception {
    ShopHost.setUp();
    Intent open = new Intent(RuntimeEnvironment.getApplication(), MiMiGoProductListActivity.class)
        .putExtra("click_type", "").putExtra("click_id", "").putExtra("title", "裙子").putExtra("search_key", "裙子");
    MiMiGoProductListActivity screen = Robolectric.buildActivity(MiMiGoProductListActivity.class, open).setup().get();
    LinearLayout columns = screen.findViewById(ViewIds.waterFallScrollView_container);
    TestHost.until(() -> count(columns) > 0);
    int found = 0;
    for (JSONObject g : Shop.goods.values()) if (g.getString("name").contains("裙子")) found++;
    assertEquals(found, count(columns));
  }

  @Test
  public void aGoodsPictureWithoutAnExtensionIsShown() throws Exception {
    ShopHost.setUp();
    JSONObject goods = null;
    for (JSONObject g : Shop.goods.values()) if (g.getInt("category_id") == 12 && goods == null) goods = g; // the newest
    String pic = goods.getString("pic");
    // The goods picture is pointed at a 120 by 140 image under a path without an extension. The
    // finally block restores the original so the shared goods data is left unchanged.
    goods.put("pic", Shop.image("uploads/goods/plain/" + goods.getInt("id"), 120, 140));
    try {
      Intent open = new Intent(RuntimeEnvironment.getApplication(), MiMiGoProductListActivity.class)
          .putExtra("click_type", "category").putExtra("click_id", "12").putExtra("title", "内衣");
      MiMiGoProductListActivity screen = Robolectric.buildActivity(MiMiGoProductListActivity.class, open).setup().get();
      LinearLayout columns = screen.findViewById(ViewIds.waterFallScrollView_container);
      // The wait expects all 3 goods of category 12 before it looks at the first cell's picture.
      TestHost.until(() -> count(columns) == 3);
      ImageView first = ((ViewGroup) columns.getChildAt(0)).getChildAt(0).findViewById(ViewIds.image_view_waterfallitem);
      TestHost.until(() -> first.getDrawable() != null);
    } finally {
      goods.put("pic", pic);
    }
  }

  /**
   * Adds the child counts of every column: two columns of 15 give 30, and a container with no
   * columns gives 0.
   */
  static int count(LinearLayout columns) {
    int n = 0;
    for (int i = 0; i < columns.getChildCount(); i++) n += ((ViewGroup) columns.getChildAt(i)).getChildCount();
    return n;
  }

  /**
   * Reads the price text of the top cell in the first column, which holds the first item in the
   * current order.
   */
  private static String priceOfFirst(LinearLayout columns) {
    View first = ((ViewGroup) columns.getChildAt(0)).getChildAt(0);
    return ((TextView) first.findViewById(ViewIds.text_view_waterfallitem)).getText().toString();
  }
}
