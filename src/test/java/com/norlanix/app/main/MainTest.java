/*
 * Checks the main screen's search box and bottom bar by clicking them and inspecting which
 * activities get started. Searching with an empty box must only show a toast and start nothing. A
 * filled box opens the venue list with the word in the keywordsearch extra. The settings button
 * first opens the login screen for a result, and only a result code of 1 handed back leads on to
 * the settings screen.
 */
package com.norlanix.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.norlanix.app.TestHost;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.WhereHomeActivity;
import com.norlanix.nBJ.where.WhereListActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MainTest {
  MainActivity main;

  @Before
  public void setUp() throws Exception {
    TestHost.setUp();
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void searchOpensTheVenueListWithTheKeyword() {
    main.findViewById(R.id.btn_search_district).performClick();
    assertEquals("还没填写查询信息", TestHost.toast());
    // With empty input the click must not start any activity at all, not even the list.
    assertNull(shadowOf(main).getNextStartedActivity());

    main.searchDistrictEdit.setText("三里屯");
    main.findViewById(R.id.btn_search_district).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(WhereListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("三里屯", next.getStringExtra("keywordsearch"));
  }

  @Test
  public void bottomBarAsksToLogInFirstThenOpensItsScreen() {
    main.findViewById(R.id.btn_where_main).performClick();
    assertEquals(WhereHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    main.findViewById(R.id.btn_bottom_setting).performClick();
    Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
    // receiveResult hands the login intent back with code 1, the same code a successful login sets
    // in the login test.
    shadowOf(main).receiveResult(login, 1, login);
    assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
