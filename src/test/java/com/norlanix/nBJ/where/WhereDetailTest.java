/*
 * Exercises the venue detail screen. open() builds WhereDetailActivity from an intent that names
 * the shop and waits for the content layout to become visible, which marks the end of the
 * asynchronous load. The tests check the shop fields and the events held at that shop, and the
 * dial, share and event links. They also check pictures decoded at a quarter of their size, and
 * that starting an event or opening my events goes through the login screen first.
 */
package com.norlanix.nBJ.where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlanix.AppTestRunner;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import backend.Backend;
import backend.Events;
import backend.Users;
import com.norlanix.activity.action.ActionDetailActivity;
import com.norlanix.activity.action.LanuchActionActivity;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.nBJ.R;
import com.norlanix.share.act.ShareMessageActivity;
import com.norlanix.share.act.ShareSelectListActivity;
import com.norlanix.util.PreferenceHelper;
import java.io.File;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WhereDetailTest {

  @Before
  public void setUp() throws Exception {
    Screens.setUp();
  }

  private static WhereDetailActivity open(String shopId) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhereDetailActivity.class)
        .putExtra("from_activity", "WhereListActivity").putExtra("id", shopId);
    WhereDetailActivity detail = Robolectric.buildActivity(WhereDetailActivity.class, intent).setup().get();
    Screens.until(() -> detail.containerLayout.getVisibility() == View.VISIBLE);
    return detail;
  }

  @Test
  public void showsTheShopAndItsEventsAndActsOnThem() throws Exception {
    JSONObject creator = Users.create("where-detail", "pw");
    // Event times are in seconds: now plus 3 × 86400 = 259200 s, which is three days ahead.
    long inThreeDays = System.currentTimeMillis() / 1000 + 3 * 86400;
    // The 43 in this call is the shop opened below, which is why the detail screen lists exactly
    // this one event.
    JSONObject party = Events.create(creator.getString("id"), "周末派对", "三里屯", inThreeDays, 1, 3, 43, 1, "all", "");
    WhereDetailActivity detail = open("43");
    assertEquals("咖啡馆43号", detail.titleView.getText().toString());
    assertEquals("后海路43号", detail.addressView.getText().toString());
    assertEquals("咖啡馆43号的介绍", detail.describeView.getText().toString());
    assertEquals("公交43路", detail.busView.getText().toString());
    assertEquals("19:00-02:00", detail.timeView.getText().toString());
    assertEquals(3.5f, detail.ratingBar.getRating(), 0.01f);
    assertTrue(detail.perPriceView.getText().toString().contains("93.0"));
    assertEquals(1, detail.actionsLayout.getChildCount());
    // The venue picture is cached under its upload path with no file extension. The wait covers
    // the download, which finishes on another thread.
    Screens.until(() -> new File(Environment.getExternalStorageDirectory(), "nBJ/image/uploads/shop/shop43").isFile());

    detail.actionsLayout.getChildAt(0).performClick();
    Intent event = shadowOf(detail).getNextStartedActivity();
    assertEquals(ActionDetailActivity.class.getName(), event.getComponent().getClassName());
    assertEquals(String.valueOf(party.getInt("id")), event.getStringExtra("actionid"));
    detail.telButton.performClick();
    // The dial intent carries the number as bare digits, while the share text below shows it with
    // a hyphen after the area code.
    assertEquals("tel:01065001043", shadowOf(detail).getNextStartedActivity().getDataString());
    detail.shareButton.performClick();
    Intent share = shadowOf(detail).getNextStartedActivity();
    assertEquals(ShareSelectListActivity.class.getName(), share.getComponent().getClassName());
    assertTrue(share.getStringExtra(ShareMessageActivity.CONTENT_KEY).contains("电话：010-65001043"));
    // the Sina editor shows the venue's cached picture (the start's share settings: jpg under nBJ/image/)
    PreferenceHelper.putString(detail, "share.image_downimage_url", Environment.getExternalStorageDirectory() + "/nBJ/image/");
    PreferenceHelper.putString(detail, "share.file_type", "jpg");
    // Built from a copy of the share intent that is retargeted with setClass and given type Sina,
    // so the editor receives the extras the selection list would pass on.
    ShareMessageActivity sina = Robolectric.buildActivity(ShareMessageActivity.class,
        new Intent(share).setClass(detail, ShareMessageActivity.class).putExtra("type", "Sina")).setup().get();
    assertEquals(View.VISIBLE, sina.findViewById(R.id.share_message_image_layout).getVisibility());

    // a new event there: the change broadcast refreshes the list of events
    Events.create(creator.getString("id"), "品酒会", "三里屯", inThreeDays + 3600, 1, 3, 43, 1, "all", "");
    detail.sendBroadcast(new Intent("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver"));
    // Two children now, because the broadcast made the screen fetch this shop's events again.
    Screens.until(() -> detail.actionsLayout.getChildCount() == 2);
  }

  @Test
  public void showsThePicturesDecodedAtAQuarterAndAnAvatarWithoutExtension() throws Exception {
    JSONObject creator = Users.create("where-detail-pics", "pw");
    String avatar = "uploads/avatar/" + creator.getString("id") + "/face";
    // A 192×192 PNG is stored as the avatar, under a path that ends in face with no extension.
    Backend.files.put(avatar, Backend.png(192, 192));
    creator.put("avatar", avatar);
    Events.create(creator.getString("id"), "读书会", "后海", System.currentTimeMillis() / 1000 + 86400, 1, 3, 44, 1, "all", "");
    WhereDetailActivity detail = open("44");
    assertEquals(1, detail.actionsLayout.getChildCount());
    ImageView face = (ImageView) detail.actionImages.get(0);
    // Both images load asynchronously, so the wait needs the avatar drawable and a venue
    // background whose width differs from the default of 8.
    Screens.until(() -> face.getDrawable() != null
        && ((BitmapDrawable) detail.spaceInfoImage.getBackground()).getBitmap().getWidth() != 8); // 8: the default
    // 192 / 4 = 48: the avatar is decoded at a quarter of its width.
    assertEquals(48, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());
    // 120 / 4 = 30 for the venue picture.
    assertEquals(30, ((BitmapDrawable) detail.spaceInfoImage.getBackground()).getBitmap().getWidth()); // 120x90
  }

  @Test
  public void startingAnEventHereLogsInFirstAndALoginFromATabOpensTheTab() throws Exception {
    WhereDetailActivity detail = open("2");
    assertEquals(View.VISIBLE, detail.optionButton.getVisibility());
    // With no one logged in, the option button opens the login screen first and tags the request
    // with the button's id in button_id.
    detail.optionButton.performClick();
    Intent login = shadowOf(detail).getNextStartedActivity();
    assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(R.id.btn_option_titlebar, login.getIntExtra("button_id", 0));
    // The login intent is handed back as the result data with code 1, so its button_id extra
    // returns to the detail screen, which then starts the event form for shop 2.
    shadowOf(detail).receiveResult(login, 1, login);
    Intent form = shadowOf(detail).getNextStartedActivity();
    assertEquals(LanuchActionActivity.class.getName(), form.getComponent().getClassName());
    assertEquals("2", form.getStringExtra("shop_id"));
    assertEquals("酒吧2号", form.getStringExtra("shop_name"));

    detail.myActionButton.performClick();
    login = shadowOf(detail).getNextStartedActivity();
    // The same round trip from the my-events button leads to MyActionActivity instead.
    shadowOf(detail).receiveResult(login, 1, login);
    assertEquals(MyActionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
  }
}
