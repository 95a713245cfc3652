/*
 * Robolectric tests for the event detail screen, run against the in-process fake backend. Each
 * test starts with TestHost.setUp, a creator, a second user and one event made by the creator.
 * They then check what the screen shows and does for a guest, for a visitor who is logged out and
 * for the creator. open() returns only once the content panel is visible, so assertions never run
 * before the event has loaded. confirm() presses the positive button of the newest dialog, so it
 * must come after the click that raised that dialog.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import backend.Backend;
import backend.Events;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.share.act.ShareMessageActivity;
import com.norlanix.share.act.ShareSelectListActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class ActionDetailTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Unix seconds one day (86400 s) ahead, so the event is in the future; the time assertion
   * multiplies it back by 1000 for Date.
   */
  private final long later = System.currentTimeMillis() / 1000 + 86400;
  private JSONObject creator;
  private JSONObject me;
  private int id;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    // The nanoTime suffix keeps user names distinct, because every test in the run creates users
    // in the same backend tables.
    creator = Users.create("host" + System.nanoTime(), "pw");
    me = Users.create("guest" + System.nanoTime(), "pw");
    // Only the returned id is kept; it is passed to the screen as a string extra and to the
    // backend lookups as an int.
    id = Events.create(creator.getString("id"), "周五桌游", "朝阳大悦城", later, 1, 4, 0, 1, "all", "带上零食").getInt("id");
  }

  private ActionDetailActivity open() throws Exception {
    Intent intent = new Intent(app, ActionDetailActivity.class).putExtra("actionid", String.valueOf(id));
    // setup() runs create, start and resume, so the load request is already under way when until
    // starts polling.
    ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
    TestHost.until(() -> detail.contentPanel.getVisibility() == View.VISIBLE);
    return detail;
  }

  private static void confirm() throws Exception {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /**
   * Returns 0 while no bitmap has been decoded, so a polling caller keeps waiting instead of
   * failing on a cast.
   */
  private static int width(ImageView view) {
    return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
  }

  @Test
  public void showsTheEventAndAnotherUserJoinsIt() throws Exception {
    // The creator gets an avatar path, and a 64×64 PNG is served at that path, so the screen has a
    // real image to decode.
    creator.put("avatar", "uploads/avatar/" + creator.getString("id") + ".png");
    Backend.files.put("uploads/avatar/" + creator.getString("id") + ".png", Backend.png(64, 64));
    // Logged in as the second user rather than the creator, so the invite row stays hidden and the
    // option button offers to join.
    TestHost.logIn(me);
    ActionDetailActivity detail = open();
    TestHost.until(() -> width(detail.userFaceImage) == 16); // decoded at a quarter
    assertEquals("周五桌游", detail.titleText.getText().toString());
    assertEquals("桌游", detail.typeText.getText().toString());
    assertEquals("朝阳大悦城", detail.addressText.getText().toString());
    assertEquals("AA制", detail.payTypeText.getText().toString());
    assertEquals("带上零食", detail.infoText.getText().toString());
    assertEquals(creator.getString("nickname"), detail.userNameText.getText().toString());
    // The creator has made exactly one event, the one from setUp, so the count reads 1.
    assertEquals("发起活动次数: 1", detail.startCountText.getText().toString());
    // The expected text is formatted from the same timestamp in the JVM's default time zone.
    assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(later * 1000)), detail.timeText.getText().toString());
    assertEquals(View.GONE, detail.inviteLayout.getVisibility());
    assertEquals("我要参加", detail.optionButton.getText().toString());

    // Joining asks for confirmation first; until then the click changes nothing, and confirm()
    // accepts the dialog.
    detail.optionButton.performClick();
    confirm();
    TestHost.until(() -> detail.joinUsers != null && detail.joinUsers.size() == 1);
    // Checks the backend membership table, not only the reloaded member list on screen.
    assertTrue(Events.isMember(id, me.getString("id")));
    assertEquals("参加人员:  【1人】", detail.joinCountText.getText().toString());
    // Once the user has joined, the option button is hidden rather than relabelled.
    assertEquals(View.GONE, detail.optionButton.getVisibility());
  }

  @Test
  public void joiningWhenLoggedOutLogsInFirst() throws Exception {
    // No login here, so confirming the join starts the login screen instead of sending the
    // request.
    ActionDetailActivity detail = open();
    detail.optionButton.performClick();
    confirm();
    Intent login = TestHost.nextStarted();
    assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
    TestHost.logIn(me);
    // Result code 1 and the login intent passed back as data make the screen retry the join it
    // deferred, now with the session set on the line above.
    shadowOf(detail).receiveResult(login, 1, login);
    TestHost.until(() -> Events.isMember(id, me.getString("id")) && detail.joinUsers != null && detail.joinUsers.size() == 1);
  }

  @Test
  public void theCreatorInvitesSharesAndDeletes() throws Exception {
    // Logged in as the owner, the screen shows the invite row and the delete button.
    TestHost.logIn(creator);
    ActionDetailActivity detail = open();
    assertEquals(View.VISIBLE, detail.inviteLayout.getVisibility());

    detail.inviteFriendButton.performClick();
    Intent friends = TestHost.nextStarted();
    assertEquals(InviteFriendActivity.class.getName(), friends.getComponent().getClassName());
    // The friend picker gets the event id under the same "actionid" key the detail screen was
    // opened with.
    assertEquals(String.valueOf(id), friends.getStringExtra("actionid"));
    detail.inviteContactButton.performClick();
    Intent contacts = TestHost.nextStarted();
    assertEquals(InviteContactListActivity.class.getName(), contacts.getComponent().getClassName());
    assertEquals("周五桌游", contacts.getStringExtra("action_name"));

    detail.shareButton.performClick();
    Intent share = TestHost.nextStarted();
    assertEquals(ShareSelectListActivity.class.getName(), share.getComponent().getClassName());
    assertTrue(share.getStringExtra(ShareMessageActivity.CONTENT_KEY).startsWith(
        "【" + creator.getString("nickname") + "】发起【周五桌游】,地点：【朝阳大悦城】"));

    // Deleting needs no confirmation dialog here; the screen finishes once the backend has removed
    // the event.
    detail.deleteButton.performClick();
    TestHost.until(detail::isFinishing);
    assertNull(Events.find(id));
    // The change broadcast is what lets other screens holding event lists reload after the
    // deletion.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver".equals(i.getAction())));
  }

  @Test
  public void aDeletedEventShowsTheServersError() throws Exception {
    // Flags the stored event as deleted, so the backend answers the detail request with an error.
    Events.find(id).put("deleted", true);
    Intent intent = new Intent(app, ActionDetailActivity.class).putExtra("actionid", String.valueOf(id));
    // open() is not used here, because it waits for a content panel that never becomes visible on
    // this path.
    ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
    TestHost.until(() -> detail.loadingText.getText().toString().equals("a活动不存在或已删除"));
    assertEquals("活动不存在或已删除", TestHost.toast());
    assertEquals(View.GONE, detail.contentPanel.getVisibility());
  }
}
