/*
 * Tests the form for creating an event against the fake backend, with a logged-in user who has an
 * avatar. pick() opens the generic select-list screen for a button, taps a row and feeds the
 * result back. The time dialog is driven by setting its wheels directly. The tests check the
 * form's validation messages, and then the stored event, the change broadcast and the opened
 * detail screen after a publish succeeds.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import backend.Backend;
import backend.Events;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.app.main.BaseSelectListActivity;
import com.norlanix.nBJ.R;
import com.norlanix.view.wheel.WheelView;
import java.util.Calendar;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class LanuchActionTest {
  private LanuchActionActivity form;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    JSONObject maker = Users.create("maker" + System.nanoTime(), "pw");
    maker.put("avatar", "uploads/avatar/" + maker.getString("id") + ".png");
    Backend.files.put("uploads/avatar/" + maker.getString("id") + ".png", Backend.png(64, 64));
    TestHost.logIn(maker);
    // The form is opened only after login, and setUp waits for the content panel, so each test
    // starts with the form loaded.
    form = Robolectric.buildActivity(LanuchActionActivity.class).setup().get();
    TestHost.until(() -> form.contentPanel.getVisibility() == View.VISIBLE);
  }

  /** Opens the picker of the button, picks the row and hands the answer back to the form. */
  private void pick(View button, int row) throws Exception {
    button.performClick();
    // Each picker button starts BaseSelectListActivity, and the test builds that request into a
    // real activity.
    Intent request = TestHost.nextStarted();
    assertEquals(BaseSelectListActivity.class.getName(), request.getComponent().getClassName());
    BaseSelectListActivity list = Robolectric.buildActivity(BaseSelectListActivity.class, request).setup().get();
    ((ListView) list.findViewById(R.id.listview_baseselectlist)).performItemClick(null, row, row);
    ShadowActivity picked = shadowOf(list);
    // A row tap finishes the picker with result code 1.
    assertEquals(1, picked.getResultCode());
    // Passes the picker's result to the form as if the picker had returned, so the button label
    // updates.
    shadowOf(form).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
  }

  @Test
  public void publishesTheEventAndOpensIt() throws Exception {
    TestHost.until(() -> form.facePhoto.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) form.facePhoto.getDrawable()).getBitmap().getWidth() == 16); // decoded at a quarter
    // Row 2 shows 夜店 and is stored below as interest_id 3, so the stored id is the row index plus
    // one.
    pick(form.btnInterestType, 2);
    assertEquals("夜店", form.btnInterestType.getText().toString());
    // Row 1 is stored as cost_type 2, the same offset of one.
    pick(form.btnPayType, 1);
    assertEquals("我请客", form.btnPayType.getText().toString());

    int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
    form.btnSelectTime.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((WheelView) dialog.findViewById(R.id.year_selectime)).setCurrentItem(nextYear);
    ((WheelView) dialog.findViewById(R.id.month_selectime)).setCurrentItem(5);
    ((WheelView) dialog.findViewById(R.id.day_selectime)).setCurrentItem(9);
    ((WheelView) dialog.findViewById(R.id.hours_selectime)).setCurrentItem(20);
    ((WheelView) dialog.findViewById(R.id.minutes_selectime)).setCurrentItem(5);
    // The wheel indexes are months 0–11 and days from 0, so month 5 and day 9 show as "6-10"; the
    // year wheel is indexed by the year itself.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The minute is not zero-padded, so five minutes reads "20:5".
    TestHost.until(() -> form.inputTime.getText().toString().equals(nextYear + "-6-10 20:5"));

    // The title is left empty, so publishing stops at the title check.
    form.inputAddress.setText("工人体育场");
    form.btnPublish.performClick();
    TestHost.until(() -> TestHost.toast().equals("请输入活动标题! "));

    // The space inside the title is stored unchanged.
    form.inputTitle.setText("跨年 派对");
    form.inputInfo.setText("一起倒数");
    form.btnPublish.performClick();
    Intent detail = TestHost.nextStarted();
    assertEquals(ActionDetailActivity.class.getName(), detail.getComponent().getClassName());
    JSONObject event = Events.find(Integer.parseInt(detail.getStringExtra("actionid")));
    assertEquals("跨年 派对", event.getString("name"));
    assertEquals("一起倒数", event.getString("desc"));
    assertEquals(3, event.getInt("interest_id"));
    assertEquals(2, event.getInt("cost_type"));
    Calendar at = Calendar.getInstance();
    // clear() zeroes the seconds and milliseconds, so the expected value is exactly the picked
    // minute; month 5 is June in Calendar.
    at.clear();
    at.set(nextYear, 5, 10, 20, 5);
    assertEquals(at.getTimeInMillis() / 1000, event.getLong("event_time"));
    // The change broadcast tells other screens to reload their event lists.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver".equals(i.getAction())));
    assertTrue(form.isFinishing());
  }

  @Test
  public void aPastTimeIsRefused() throws Exception {
    // Only the year is moved back, so the time is in the past whatever month and day the other
    // wheels hold.
    int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    form.btnSelectTime.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((WheelView) dialog.findViewById(R.id.year_selectime)).setCurrentItem(lastYear);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Address and title are filled in, so the past time is the only reason to refuse.
    form.inputAddress.setText("工人体育场");
    form.inputTitle.setText("去年的局");
    TestHost.until(() -> form.inputTime.getText().toString().startsWith(lastYear + "-"));
    form.btnPublish.performClick();
    TestHost.until(() -> TestHost.toast().equals("请不要选择过期的活动时间! "));
  }
}
