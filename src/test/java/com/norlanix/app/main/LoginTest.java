/*
 * Drives the login and register screen through real button clicks and checks what each path leaves
 * behind. setUp builds the screen with a button_id extra of 7 and resets shared state through
 * TestHost. The login test then expects that 7 back in the result intent, together with result
 * code 1. Steps that reach the backend wait with TestHost.until, which idles the main looper for
 * up to 600 rounds of 50 ms, about 30 seconds. The mismatched-password case is checked right after
 * the click, with no wait.
 */
package com.norlanix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import backend.Users;
import com.norlanix.app.TestHost;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LoginTest {
  LoginAndRegisterActivity screen;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class);
    // setup() runs the activity through create, start and resume, so the fields the tests type
    // into exist before any test body runs.
    screen = Robolectric.buildActivity(LoginAndRegisterActivity.class, intent.putExtra("button_id", 7)).setup().get();
  }

  @Test
  public void logInWithWrongThenRightPassword() throws Exception {
    // The nanoTime suffix gives each run a fresh account, so it never clashes with users that
    // earlier tests created under the same prefix.
    JSONObject user = Users.create("amy" + System.nanoTime(), "secret");
    screen.loginAccount.setText(user.getString("account"));
    screen.loginPassword.setText("wrong");
    screen.findViewById(R.id.btn_login_loginandregister).performClick();
    // A wrong password must end in the error toast and leave the screen open. Waiting on the toast
    // text instead of a fixed delay keeps the test independent of thread timing.
    TestHost.until(() -> TestHost.toast().equals("帐号或密码错误"));
    assertFalse(screen.isFinishing());

    screen.loginPassword.setText("secret");
    screen.findViewById(R.id.btn_login_loginandregister).performClick();
    // A method reference works as the condition because until accepts any non-null, non-false
    // value, so it returns as soon as isFinishing turns true.
    TestHost.until(screen::isFinishing);
    assertEquals(1, shadowOf(screen).getResultCode());
    assertEquals(7, shadowOf(screen).getResultIntent().getIntExtra("button_id", 0));
    assertEquals(user.getString("id"), PreferenceHelper.getStringOrEmpty(screen, "pref.login_userid"));
    assertEquals(Users.tokenFor(user.getString("id")), PreferenceHelper.getStringOrEmpty(screen, "pref.access_token"));
    // After login only the user id and access token are kept in prefs; the password is not stored.
    assertEquals("", PreferenceHelper.getStringOrEmpty(screen, "pref.login_password"));
    // The login-status broadcast must have been sent, whatever else the app did on success.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver".equals(i.getAction())));
  }

  @Test
  public void registerLogsInAndOpensTheProfile() throws Exception {
    String account = "bob" + System.nanoTime();
    // The register tab is selected first, so the register fields and button are the ones in use.
    screen.findViewById(R.id.tab_register_loginandregister).performClick();
    screen.registerAccount.setText(account);
    screen.registerPassword.setText("pw1234");
    screen.registerRepassword.setText("pw1234");
    screen.findViewById(R.id.btn_register_loginandregister).performClick();

    // nextStarted skips the progress overlay, so the first other activity started after
    // registering must be the profile screen.
    Intent profile = TestHost.nextStarted();
    assertEquals(SettingActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(account, PreferenceHelper.getStringOrEmpty(screen, "pref.login_account"));
    assertEquals("", PreferenceHelper.getStringOrEmpty(screen, "pref.login_password"));
    // Building SettingActivity from the captured intent checks that the new account's profile
    // loads with the account name as its nickname.
    SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, profile).setup().get();
    TestHost.until(() -> ((android.widget.EditText) setting.findViewById(R.id.nickname_setting)).getText().toString().equals(account));
  }

  @Test
  public void registerNeedsTheSamePasswordTwice() {
    screen.findViewById(R.id.tab_register_loginandregister).performClick();
    screen.registerAccount.setText("carl");
    screen.registerPassword.setText("one");
    screen.registerRepassword.setText("two");
    screen.findViewById(R.id.btn_register_loginandregister).performClick();
    assertEquals("两次输入的密码不一致! ", screen.registerRepassword.getError().toString());
  }
}
