/*
 * Tests the profile screen for a freshly created, logged-in user. setUp creates the user with a
 * unique account and stores its id and token the way the login screen does. open() builds
 * SettingActivity and waits until the content view is visible, and tests touch the fields only
 * after that. The save test edits every field, saves, opens a second screen and expects the edits
 * back. The logout test expects the login prefs cleared and the screen closed with RESULT_OK.
 */
package com.norlanix.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.setting.adapter.CheckBoxAdapter;
import com.norlanix.util.PreferenceHelper;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SettingTest {
  JSONObject user;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    user = Users.create("cat" + System.nanoTime(), "secret");
    TestHost.logIn(user);
  }

  private SettingActivity open() throws Exception {
    SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Every test reads or edits fields only after this wait returns, once the content becomes
    // visible.
    TestHost.until(() -> screen.contentScrollView.getVisibility() == View.VISIBLE);
    return screen;
  }

  @Test
  public void editAndSaveThenReloadShowsTheSavedProfile() throws Exception {
    SettingActivity screen = open();
    assertEquals(user.getString("account"), screen.nicknameView.getText().toString());
    screen.nicknameView.setText("夜猫子2012");
    screen.boyRadio.setChecked(true);
    screen.signatureView.setText("周末见");
    // Clicking row 1 ticks the second interest. After a reload it must read "1" under KEYS[2],
    // while row 0 stays "0".
    screen.interestListView.performItemClick(null, 1, 1);
    Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
    // A 72 by 72 bitmap in the data extra, under request code 7, is handled as a picked photo that
    // the save uploads. The backend updates the same user object, so its avatar field is checked
    // directly.
    screen.onActivityResult(7, Activity.RESULT_OK, photo);
    screen.saveButton.performClick();
    TestHost.until(() -> TestHost.toast().equals("保存用户信息成功! "));
    assertTrue(user.getString("avatar").startsWith("uploads/avatar/"));

    // A second screen loads the profile from the backend again, so the assertions below check what
    // was saved, not what the first screen still shows.
    SettingActivity again = open();
    assertEquals("夜猫子2012", again.nicknameView.getText().toString());
    assertTrue(again.boyRadio.isChecked());
    assertEquals("周末见", again.signatureView.getText().toString());
    assertEquals("1", ((Map) again.interestItems.get(1)).get(CheckBoxAdapter.KEYS[2]));
    assertEquals("0", ((Map) again.interestItems.get(0)).get(CheckBoxAdapter.KEYS[2]));
  }

  @Test
  public void logOutForgetsTheAccount() throws Exception {
    SettingActivity screen = open();
    // The option button logs out here; the cleared prefs, the result and the broadcast are all
    // checked right after the click, with no wait.
    screen.optionButton.performClick();
    assertEquals("", PreferenceHelper.getStringOrEmpty(screen, "pref.login_account"));
    assertEquals("", PreferenceHelper.getStringOrEmpty(screen, "pref.access_token"));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver".equals(i.getAction())));
  }
}
