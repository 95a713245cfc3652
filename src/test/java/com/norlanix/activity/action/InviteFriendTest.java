/*
 * Tests the friend invitation screen against the fake backend. Users made friends with the
 * logged-in inviter are listed in pages of 20. The test checks paging by scroll and by footer,
 * invites one friend, and then invites all of them. invitations() counts the event notices that a
 * friend has received for one event, so every invite is checked in the backend and not only on
 * screen.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import java.time.Duration;
import backend.Backend;
import backend.Events;
import backend.Friends;
import backend.Notices;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.nBJ.R;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class InviteFriendTest {

  /**
   * Counts a user's notices in module "event" whose content_params equals {"event_id": eventId};
   * the match is a plain string compare, so it relies on the stored text having this exact form.
   */
  private static int invitations(String uid, int eventId) throws Exception {
    int n = 0;
    for (JSONObject notice : Notices.of(uid)) {
      if ("event".equals(notice.getString("module"))
          && notice.getString("content_params").equals(new JSONObject().put("event_id", eventId).toString())) n++;
    }
    return n;
  }

  /**
   * Row avatars are set as the view background, not as its image; the method returns 0 while no
   * bitmap is there.
   */
  private static int avatarWidth(View row) {
    Drawable image = row.findViewById(R.id.imageview_listitem_invitefriend).getBackground();
    return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getWidth() : 0;
  }

  @Test
  @Config(qualifiers = "h2000dp")
  public void invitesSomeThenAllFriendsListedInPages() throws Exception {
    TestHost.setUp();
    JSONObject me = Users.create("inviter" + System.nanoTime(), "pw");
    List<String> friends = new ArrayList<>();
    // 21 friends are a full page of 20 plus a second page of 1.
    for (int i = 0; i < 21; i++) {
      String friend = Users.create("pal" + i + "_" + System.nanoTime(), "pw").getString("id");
      Friends.befriend(me.getString("id"), friend);
      friends.add(friend);
    }
    // Only the first friend has an avatar, so row 0 is the one whose decoded width is polled.
    Users.byId.get(friends.get(0)).put("avatar", "uploads/avatar/" + friends.get(0) + ".png");
    Backend.files.put("uploads/avatar/" + friends.get(0) + ".png", Backend.png(64, 64));
    int id = Events.create(me.getString("id"), "聚餐", "簋街", System.currentTimeMillis() / 1000 + 3600, 1, 6, 0, 1, "all", "")
        .getInt("id");
    TestHost.logIn(me);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class)
        .putExtra("actionid", String.valueOf(id));
    InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
    TestHost.until(() -> screen.friendAdapter != null && screen.friendAdapter.getCount() == 20);
    TestHost.until(() -> avatarWidth(screen.friendAdapter.getView(0, null, screen.listView)) == 16); // decoded at a quarter
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the rows out
    // flung into page 2, the list loads it once it comes to rest
    shadowOf(screen.listView).getOnScrollListener().onScrollStateChanged(screen.listView, SCROLL_STATE_FLING);
    shadowOf(screen.listView).getOnScrollListener().onScrollStateChanged(screen.listView, SCROLL_STATE_IDLE);
    TestHost.until(() -> screen.friendAdapter.getCount() == 21);

    // Inviting with nobody selected shows a toast and sends nothing.
    screen.optionButton.performClick();
    TestHost.until(() -> TestHost.toast().equals("请选择要邀请的好友! "));

    // Checking the box in a row built here still updates the adapter's selection, which the next
    // invite reads.
    screen.friendAdapter.getView(0, null, screen.listView).findViewById(R.id.checkbox_listitem_invitefriend).performClick();
    screen.optionButton.performClick();
    TestHost.until(() -> invitations(friends.get(0), id) == 1);
    // Only the first friend was selected, so the second has no notice.
    assertEquals(0, invitations(friends.get(1), id));

    // Tapping the option row selects all friends, including those on the second page.
    screen.optionLayout.performClick();
    assertTrue(((CheckBox) screen.friendAdapter.getView(1, null, screen.listView)
        .findViewById(R.id.checkbox_listitem_invitefriend)).isChecked());
    screen.optionButton.performClick();
    TestHost.until(() -> invitations(friends.get(20), id) == 1);
    // The first friend was invited twice but still has a single notice, so repeat invitations add
    // no notice.
    for (String friend : friends) assertEquals(1, invitations(friend, id));
    assertTrue(TestHost.toast().startsWith("恭喜您"));
  }

  @Test
  public void theFooterLoadsTheNextPage() throws Exception {
    TestHost.setUp();
    JSONObject me = Users.create("host" + System.nanoTime(), "pw");
    // 23 friends are one page of 20 plus 3 more.
    for (int i = 0; i < 23; i++) Friends.befriend(me.getString("id"), Users.create("mate" + i + "_" + System.nanoTime(), "pw").getString("id"));
    int id = Events.create(me.getString("id"), "K歌", "钱柜", System.currentTimeMillis() / 1000 + 3600, 1, 1, 0, 1, "all", "").getInt("id");
    TestHost.logIn(me);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class).putExtra("actionid", String.valueOf(id));
    InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class, intent).setup().get();
    TestHost.until(() -> screen.friendAdapter != null && screen.friendAdapter.getCount() == 20);
    screen.footerView.findViewById(R.id.text_footer).performClick();
    TestHost.until(() -> screen.friends.size() > 20);
    assertEquals(23, screen.friendAdapter.getCount());
    // Distinct user ids prove that the footer page appends new friends and does not repeat the
    // first page.
    assertEquals(23, screen.friends.stream().map(f -> ((UserInfoPo) f).getUserId()).distinct().count());
  }
}
