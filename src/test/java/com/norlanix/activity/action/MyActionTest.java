/*
 * Tests the "my events" list: the first load fails because of a bad access token, a tap retries
 * it, and the list then shows one event the user created and one the user joined. The scroll at
 * the end of the list asks for more, gets nothing and removes the loading footer. The join goes
 * straight into Events.members, not through the join request.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import backend.Events;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.nBJ.action.adapter.ActionListAdapter;
import com.norlanix.util.PreferenceHelper;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MyActionTest {

  @Test
  public void listsTheEventsICreatedAndJoinedAfterARetry() throws Exception {
    TestHost.setUp();
    Context app = RuntimeEnvironment.getApplication();
    // Two hours ahead, so the joined event is still in the future.
    long later = System.currentTimeMillis() / 1000 + 7200;
    JSONObject me = Users.create("mine" + System.nanoTime(), "pw");
    String other = Users.create("other" + System.nanoTime(), "pw").getString("id");
    int joined = Events.create(other, "别人的局", "后海", later, 1, 2, 0, 1, "all", "").getInt("id");
    Events.members.add(new JSONObject().put("event_id", joined).put("user_id", me.getString("id")).put("join_time", 0));
    // Tomorrow at 20:15, so the list's time text can be matched on " 20:15 ".
    Calendar evening = Calendar.getInstance();
    evening.add(Calendar.DAY_OF_MONTH, 1);
    evening.set(Calendar.HOUR_OF_DAY, 20);
    evening.set(Calendar.MINUTE, 15);
    Events.create(me.getString("id"), "我的局", "三里屯", evening.getTimeInMillis() / 1000, 1, 2, 0, 1, "all", "");
    TestHost.logIn(me);
    // Overwrites the session token, so the first request fails and the screen offers a retry.
    PreferenceHelper.putString(app, "pref.access_token", "expired");

    MyActionActivity screen = Robolectric.buildActivity(MyActionActivity.class).setup().get();
    TestHost.until(() -> screen.loadingText.getText().toString().endsWith("请点击重试"));
    // Logging in again restores a working token before the retry.
    TestHost.logIn(me);
    screen.loadingText.performClick();
    TestHost.until(() -> screen.listView.getVisibility() == View.VISIBLE && screen.adapter.getCount() == 2);
    HashMap first = (HashMap) screen.dataList.get(0);
    HashMap second = (HashMap) screen.dataList.get(1);
    assertEquals("我的局", first.get(ActionListAdapter.keys[1]));
    // The fifth key holds "1" for the event the user created and "0" for the one the user joined.
    assertEquals("1", first.get(ActionListAdapter.keys[4]));
    assertTrue(((String) first.get(ActionListAdapter.keys[3])).contains(" 20:15 "));
    assertEquals("别人的局", second.get(ActionListAdapter.keys[1]));
    assertEquals("0", second.get(ActionListAdapter.keys[4]));

    // the end of the list asks for more; a tap on the loading footer opens nothing
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
    // Coming to rest with the end of the list on screen requests the next page; idle() then lets
    // that request complete.
    shadowOf(screen.listView).getOnScrollListener().onScrollStateChanged(screen.listView, SCROLL_STATE_IDLE);
    shadowOf(Looper.getMainLooper()).idle();
    screen.listView.performItemClick(screen.footerView, screen.dataList.size(), screen.dataList.size());
    TestHost.until(() -> screen.listView.getFooterViewsCount() == 0);
    // The extra request adds no rows, so the count stays at the two events.
    assertEquals(2, screen.adapter.getCount());
  }
}
