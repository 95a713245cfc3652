/*
 * Covers the venue result list. open() builds WhereListActivity from key/value extra pairs and
 * waits for the first rows. scrollToEnd() selects the last row and fires the list's scroll
 * listener so it asks for the next page. The tests check paging by 20 across a return from the
 * detail screen, a page that fails and is retried, picture decoding, keyword search, picking a
 * region, and handing a chosen venue back to the event form.
 */
package com.norlanix.nBJ.where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlanix.AppTestRunner;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.AbsListView;
import backend.Backend;
import backend.Venues;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.adapter.SpaceListAdapter;
import com.norlanix.util.PreferenceHelper;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WhereListTest {

  @Before
  public void setUp() throws Exception {
    Screens.setUp();
  }

  private static WhereListActivity open(String... extras) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhereListActivity.class);
    // extras must alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
    // extras[i + 1].
    for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
    WhereListActivity list = Robolectric.buildActivity(WhereListActivity.class, intent).setup().get();
    Screens.until(() -> list.listAdapter != null && list.items.size() > 0);
    return list;
  }

  private static void scrollToEnd(WhereListActivity list) {
    list.resultListView.setSelection(list.items.size() - 1);
    // Idling the main looper lets the selection take effect before the idle scroll state is
    // reported.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(list.resultListView).getOnScrollListener()
        .onScrollStateChanged(list.resultListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
  }

  @Test
  public void pagesAChannelTwentyAtATimeAndOpensARow() throws Exception {
    WhereListActivity list = open("keywordchannelID", "1", "keywordchannel", "酒吧");
    // The channel holds 25 venues: the first page shows 20, and the title carries the total.
    assertEquals(20, list.items.size());
    assertEquals("酒吧 【共25家】", list.titleText.getText().toString());

    list.resultListView.performItemClick(null, 0, 0);
    Intent detail = shadowOf(list).getNextStartedActivity();
    assertEquals(WhereDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1", detail.getStringExtra("id"));
    // back from the detail: the paging goes on where it was, no row twice
    shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
    scrollToEnd(list);
    // 20 + 5 = 25: the second page adds the remaining five, and the set of ids below shows that no
    // row was added twice.
    Screens.until(() -> list.items.size() == 25);
    Set<Object> ids = new HashSet<>();
    for (Object row : list.items) ids.add(((Map) row).get(SpaceListAdapter.keys[0]));
    assertEquals(25, ids.size());
  }

  @Test
  public void aNextPageThatFailsLoadsOnTheNextScroll() throws Exception {
    WhereListActivity list = open("keywordchannelID", "1", "keywordchannel", "酒吧");
    // offline, then a failed answer: each time the next scroll asks for page 2 again
    ConnectivityManager network = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = network.getActiveNetworkInfo();
    // Dropping the network and broadcasting CONNECTIVITY_ACTION lets the screen see it is offline
    // before the scroll.
    shadowOf(network).setActiveNetworkInfo(null);
    list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    scrollToEnd(list);
    // hasMore staying true means the failed attempt did not end the paging, so a later scroll asks
    // for page 2 again.
    Screens.until(() -> list.hasMore);
    shadowOf(network).setActiveNetworkInfo(online);
    list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The search route answers 503 for this one attempt; the finally block puts back the normal
    // handler.
    Backend.route(Venues.SEARCH_PATH, req -> Backend.error(503, "busy"));
    try {
      scrollToEnd(list);
      Screens.until(() -> list.hasMore);
    } finally {
      Backend.route(Venues.SEARCH_PATH, Venues.SEARCH);
    }
    scrollToEnd(list);
    Screens.until(() -> list.items.size() == 25);
    // pageNumber ends at 2, because neither failed attempt moved the page forward.
    assertEquals(2, list.pageNumber);
  }

  @Test
  public void aRowShowsItsPictureDecodedAtAQuarter() throws Exception {
    WhereListActivity list = open("keywordchannelID", "1", "keywordchannel", "酒吧");
    Screens.until(() -> !"".equals(((Map) list.items.get(0)).get(SpaceListAdapter.keys[1])));
    BitmapDrawable picture = (BitmapDrawable) list.listAdapter.getView(0, null, list.resultListView)
        .findViewById(R.id.image_listitem_space).getBackground();
    // 60 / 4 = 15: the picture is decoded at a quarter of its width.
    assertEquals(15, picture.getBitmap().getWidth()); // the 60x60 small picture
  }

  @Test
  public void searchesByKeyword() throws Exception {
    WhereListActivity list = open("keywordsearch", "酒吧1");
    // A keyword with no channel gives a title that counts 11 matches across all channels.
    assertEquals("全部频道 【共11家】", list.titleText.getText().toString());
  }

  @Test
  public void regionsArePickedInTheDialogAndOnTheMoreScreen() throws Exception {
    WhereListActivity list = open("keywordchannelID", "1", "keywordchannel", "酒吧");
    Screens.until(() -> !PreferenceHelper.getStringOrEmpty(list, "pref.region_data").isEmpty());
    list.selectDistrictButton.performClick();
    Intent pick = shadowOf(list).getNextStartedActivity();
    // The dialog is built from the very intent the list started, and its result is fed back to the
    // list through receiveResult.
    SelectionDialogActivity dialog = Robolectric.buildActivity(SelectionDialogActivity.class, pick).setup().get();
    assertEquals("全部玩圈", ((Map) dialog.listView.getAdapter().getItem(0)).get("txt"));
    // Row 1 is the first region after the entry at row 0. Choosing it narrows the title count to 8
    // and puts the region's name on the button.
    dialog.listView.performItemClick(null, 1, 1);
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
    Screens.until(() -> "酒吧 【共8家】".equals(list.titleText.getText().toString()));
    assertEquals("三里屯", list.selectDistrictButton.getText().toString());

    MoreSpaceActivity more = Robolectric.buildActivity(MoreSpaceActivity.class).setup().get();
    more.listView.performItemClick(null, 2, 2);
    assertEquals("工体", shadowOf(more).getNextStartedActivity().getStringExtra("keyworddistrict"));
    // MoreSpaceActivity starts the list for the tapped region and finishes itself.
    assertTrue(more.isFinishing());
  }

  @Test
  public void aVenuePickedForAnEventGoesBackToTheForm() throws Exception {
    PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "pref.login_account", "someone");
    WhereListActivity list = open("keywordchannelID", "1", "request_for", "for_shop");
    list.resultListView.performItemClick(null, 0, 0);
    Intent pick = shadowOf(list).getNextStartedActivity();
    WhereDetailActivity detail = Robolectric.buildActivity(WhereDetailActivity.class, pick).setup().get();
    Screens.until(() -> detail.shop != null);
    detail.optionButton.performClick();
    // The option button sets result 1 on the detail screen. Fed back to the list, that result
    // makes the list finish with result 1 and the shop's id and interest id.
    assertEquals(1, shadowOf(detail).getResultCode());
    shadowOf(list).receiveResult(pick, 1, shadowOf(detail).getResultIntent());
    assertTrue(list.isFinishing());
    assertEquals(1, shadowOf(list).getResultCode());
    assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("shop_id"));
    assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("shop_interest_id")); // a bar: 酒吧
  }
}
