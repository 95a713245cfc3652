/*
 * Robolectric tests for the home event list: paging by scrolling and by the footer, the interest
 * filter, keyword search, and reloads triggered by the login and settings broadcasts. Each test
 * stores a random city id in preferences and creates its events in that city. This keeps events
 * made by other tests, which share the backend tables, out of the list. Every check polls with
 * TestHost.until, because the loads run asynchronously.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import backend.Events;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class ActionHomeTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final long later = System.currentTimeMillis() / 1000 + 86400;
  private int city;
  private String creator;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    // A fresh city per test keeps events from earlier tests out of this test's queries.
    city = 100 + (int) (System.nanoTime() % 10000);
    PreferenceHelper.putInt(app, "pref.city_id", city);
    creator = Users.create("home" + System.nanoTime(), "pw").getString("id");
  }

  @Test
  @Config(qualifiers = "h4000dp")
  public void browsesAllEventsPageByPageByInterestAndByKeyword() throws Exception {
    // 21 board-game events plus one more below make 22, one more than a full page of 20 plus a
    // second page of 2.
    for (int i = 0; i < 21; i++) Events.create(creator, "桌游局" + i, "朝阳路" + i, later, 1, 4, 0, city, "all", "");
    String ktv = String.valueOf(Events.create(creator, "唱K夜", "三里屯 北区", later, 1, 1, 0, city, "all", "").getInt("id"));
    ActionHomeActivity home = Robolectric.buildActivity(ActionHomeActivity.class).setup().get();
    TestHost.until(() -> home.actionList != null && home.actionList.size() == 20);
    assertEquals(Users.interests.size(), home.navContainer.getChildCount());
    // The event created last is listed first.
    assertEquals("唱K夜", home.actionList.get(0).getName());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
    // A fling followed by idle with the last row on screen loads the next page, so the list grows
    // from 20 to 20 + 2 = 22.
    shadowOf(home.listView).getOnScrollListener().onScrollStateChanged(home.listView, SCROLL_STATE_FLING);
    shadowOf(home.listView).getOnScrollListener().onScrollStateChanged(home.listView, SCROLL_STATE_IDLE);
    TestHost.until(() -> home.actionList.size() == 22);

    // The first interest button leaves only 唱K夜, the one event created with 1 instead of 4 in that
    // argument position.
    home.navContainer.getChildAt(0).findViewById(R.id.button_nav_button).performClick();
    TestHost.until(() -> home.actionList.size() == 1 && "唱K夜".equals(home.actionList.get(0).getName()));

    // An empty keyword is refused with a toast and sends no query.
    home.searchButton.performClick();
    assertEquals(home.getString(R.string.text_search), TestHost.toast());
    // "朝阳路20" matches only the address of the 21st event, so exactly one row remains.
    home.searchEdit.setText("朝阳路20");
    home.searchButton.performClick();
    TestHost.until(() -> home.actionList.size() == 1 && "桌游局20".equals(home.actionList.get(0).getName()));

    // The keyword with a space in it still finds the one event whose address contains both words.
    home.searchEdit.setText("三里屯 北区"); // two words
    home.searchButton.performClick();
    TestHost.until(() -> home.actionList.size() == 1 && "唱K夜".equals(home.actionList.get(0).getName()));
    // A row tap opens the detail screen with the event id as a string extra.
    home.listView.performItemClick(null, 0, 0);
    Intent detail = TestHost.nextStarted();
    assertEquals(ActionDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(ktv, detail.getStringExtra("actionid"));
  }

  @Test
  public void theFooterLoadsTheNextPage() throws Exception {
    // 25 events give a full first page of 20 and a second page of 5.
    for (int i = 0; i < 25; i++) Events.create(creator, "夜跑" + i, "奥森" + i, later, 1, 4, 0, city, "all", "");
    ActionHomeActivity home = Robolectric.buildActivity(ActionHomeActivity.class).setup().get();
    TestHost.until(() -> home.actionList != null && home.actionList.size() == 20);
    home.footerView.findViewById(R.id.text_footer).performClick();
    TestHost.until(() -> home.actionList.size() > 20);
    assertEquals(25, home.actionAdapter.getCount());
    // Distinct titles prove that the second page adds new events and does not repeat the first.
    assertEquals(25, home.actionList.stream().map(ActionPo::getTitle).distinct().count());
  }

  @Test
  public void afterLoginShowsTheEventsOfMyInterestsOrTheHintToPickSome() throws Exception {
    // Two events with different values in the interest position, so a filter by interest "2" keeps
    // only 酒吧之夜.
    Events.create(creator, "酒吧之夜", "后海", later, 1, 2, 0, city, "all", "");
    Events.create(creator, "看电影", "万达", later, 1, 5, 0, city, "all", "");
    ActionHomeActivity home = Robolectric.buildActivity(ActionHomeActivity.class).setup().get();
    TestHost.until(() -> home.actionList != null && home.actionList.size() == 2);

    JSONObject me = Users.create("fan" + System.nanoTime(), "pw");
    TestHost.logIn(me);
    // Logging in alone changes nothing on screen; this broadcast makes the home screen reload for
    // the new user.
    app.sendBroadcast(new Intent("com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver"));
    // A user with no interests gets a hint instead of a list, and the hint opens the settings
    // screen.
    TestHost.until(() -> home.listLoadingText.getText().toString().startsWith("您还没有选择爱好"));
    home.listLoadingText.performClick();
    assertEquals(SettingActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());

    me.put("interest", "2");
    // After the interest is stored, the settings broadcast reloads the list filtered by that
    // interest.
    app.sendBroadcast(new Intent("com.norlanix.nBJ.broadcastreceiver.SettingChangeReceiver"));
    TestHost.until(() -> home.actionList != null && home.actionList.size() == 1
        && "酒吧之夜".equals(home.actionList.get(0).getName()));
    assertTrue(home.listView.getAdapter().getCount() >= 1);
  }
}
