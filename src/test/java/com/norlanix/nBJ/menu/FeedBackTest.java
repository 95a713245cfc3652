/*
 * Tests the feedback form against the backend's feedback list. A valid proposal is posted with a
 * version prefix and the contact as "qq", and then the dialog closes the screen. An empty
 * proposal, an empty contact or a 31-character contact is refused with a toast, and nothing is
 * posted.
 */
package com.norlanix.nBJ.menu;

import static org.junit.Assert.assertEquals;

import com.norlanix.AppTestRunner;
import android.app.AlertDialog;
import backend.Venues;
import com.norlanix.nBJ.where.Screens;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class FeedBackTest {

  @Before
  public void setUp() throws Exception {
    Screens.setUp();
  }

  @Test
  public void aGoodProposalIsPostedAndThanked() throws Exception {
    FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    feedback.proposalEdit.setText("多收录一些酒吧");
    feedback.contactEdit.setText("qq 10001");
    feedback.submitButton.performClick();
    // The dialog shows only after the post completes, so the stored entry can be read next.
    Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    JSONObject stored = Venues.feedback.get(Venues.feedback.size() - 1);
    // The proposal is stored with "(V1.0)" in front of the typed text.
    assertEquals("(V1.0)多收录一些酒吧", stored.getString("content"));
    assertEquals("qq 10001", stored.getString("qq"));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Confirming the dialog finishes the activity.
    Screens.until(feedback::isFinishing);
  }

  @Test
  public void anEmptyProposalOrContactOrATooLongContactIsRefused() {
    FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    int posted = Venues.feedback.size();
    feedback.submitButton.performClick();
    assertEquals("请填写意见!", Screens.toast());
    feedback.proposalEdit.setText("建议");
    feedback.submitButton.performClick();
    assertEquals("请输入您的联系方式! ", Screens.toast());
    // A 31-character contact is refused and the field is cleared.
    feedback.contactEdit.setText("1234567890123456789012345678901");
    feedback.submitButton.performClick();
    assertEquals("您输入的联系方式太长了，请重新输入! ", Screens.toast());
    assertEquals("", feedback.contactEdit.getText().toString());
    // Comparing with the size taken before shows that none of the three refused submits posted
    // anything.
    assertEquals(posted, Venues.feedback.size());
  }
}
