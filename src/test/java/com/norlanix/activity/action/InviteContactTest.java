/*
 * Drives the contact invitation flow against a fake phone. Phone is registered under the contacts,
 * mms-sms and sms authorities and supplies contacts, a message thread and an outbox. The test
 * checks how the list sorts contacts, the letter index and selection. It then sends through the
 * SMS screen and checks that the result is passed back to the list. Phone.outbox is static and
 * records the address of every inserted message, so the test clears it before use.
 */
package com.norlanix.activity.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import com.norlanix.app.TestHost;
import com.norlanix.app.main.SendMessageActivity;
import com.norlanix.contact.ContactInfo;
import com.norlanix.nBJ.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(AppTestRunner.class)
public class InviteContactTest {

  /** The phone's contacts, SMS threads and SMS outbox, which the host (not the app) provides. */
  public static class Phone extends ContentProvider {
    /**
     * Static, so the separate Phone instances created for each authority all write to one list.
     */
    static final List<String> outbox = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    /**
     * A query on the mms-sms authority returns one thread with id 1; any other query returns the
     * same three contacts.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      if ("mms-sms".equals(uri.getAuthority())) {
        MatrixCursor thread = new MatrixCursor(new String[] {"_id"});
        thread.addRow(new Object[] {1L});
        return thread;
      }
      // The rows have five values each, so the screen's projection must name exactly five columns
      // in this order, or MatrixCursor.addRow throws.
      MatrixCursor contacts = new MatrixCursor(projection);
      // The rows are not in display order; the screen sorts them to Alice, 李四, 张三.
      contacts.addRow(new Object[] {"张三", "13800000001", 2, null, 1L});
      contacts.addRow(new Object[] {"李四", "13800000002", 2, null, 2L});
      contacts.addRow(new Object[] {"Alice", "13800000003", 2, null, 3L});
      return contacts;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      outbox.add(values.getAsString("address"));
      // The n-th insert returns the given uri with "/n" appended, so the first message sent yields
      // ".../1".
      return Uri.withAppendedPath(uri, String.valueOf(outbox.size()));
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void sendsTheInvitationSmsToTheChosenContacts() throws Exception {
    TestHost.setUp();
    Phone.outbox.clear();
    // Each authority gets its own Phone instance.
    for (String authority : new String[] {"com.android.contacts", "mms-sms", "sms"}) {
      Robolectric.buildContentProvider(Phone.class).create(authority);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteContactListActivity.class)
        .putExtra("action_creator_nickname", "老王").putExtra("action_name", "周五桌游").putExtra("action_time", "2030/01/04 20:00");
    InviteContactListActivity list = Robolectric.buildActivity(InviteContactListActivity.class, intent).setup().get();
    // All three contacts are loaded.
    TestHost.until(() -> list.contactAdapter != null && list.contactAdapter.getCount() == 3);
    assertEquals("Alice", ((ContactInfo) list.contacts.get(0)).name);
    assertEquals("张三", ((ContactInfo) list.contacts.get(2)).name);
    // Selecting 'z' shows the tip "Z" and maps it to position 2, where 张三 is after sorting.
    new InviteContactLetterListener(list).onLetterSelected('z');
    assertEquals("Z", list.letterTip.getText().toString());
    assertEquals(2, list.findLetterPosition("Z"));

    // Pressing the option button with nothing selected only shows a toast.
    list.optionButton.performClick();
    TestHost.until(() -> TestHost.toast().equals("请选择要邀请的联系人! "));
    list.listView.performItemClick(null, 0, 0);
    list.listView.performItemClick(null, 2, 2);
    // The checked numbers follow list order, so Alice (position 0) comes before 张三 (position 2).
    assertEquals(List.of("13800000003", "13800000001"), list.contactAdapter.getCheckedPhoneNumbers());
    assertTrue(((CheckBox) list.contactAdapter.getView(2, null, list.listView)
        .findViewById(R.id.checkbox_listitem_invitecontactlist)).isChecked());
    list.optionButton.performClick();
    Intent send = TestHost.nextStarted();
    assertEquals(SendMessageActivity.class.getName(), send.getComponent().getClassName());
    // Each number is followed by ";", including the last one.
    assertEquals("13800000003;13800000001;", send.getStringExtra("phones"));
    assertTrue(send.getStringExtra("content").startsWith("老王发起了周五桌游的活动, 邀请您2030/01/04 20:00参加."));

    SendMessageActivity sms = Robolectric.buildActivity(SendMessageActivity.class, send).setup().get();
    EditText content = sms.findViewById(R.id.edit_content_sendmessage);
    assertEquals(send.getStringExtra("content"), content.getText().toString());
    // An empty message is refused with a toast, and the screen stays open.
    content.setText("");
    sms.findViewById(R.id.btn_send_sendmessage).performClick();
    TestHost.until(() -> TestHost.toast().equals("请输入短信内容! "));
    content.setText("老王邀请您周五来玩桌游");
    sms.findViewById(R.id.btn_send_sendmessage).performClick();
    TestHost.until(sms::isFinishing);
    ShadowActivity sent = shadowOf(sms);
    // Result code 1 is what the contact list waits for before it finishes.
    assertEquals(1, sent.getResultCode());
    // One outbox row is inserted per recipient, in the same order as the numbers.
    assertEquals(List.of("13800000003", "13800000001"), Phone.outbox);
    ShadowSmsManager.TextSmsParams last = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    // The last message sent goes to the second recipient.
    assertEquals("13800000001", last.getDestinationAddress());
    assertEquals("老王邀请您周五来玩桌游", last.getText());
    // the first recipient's sent report is still pending and carries its own outbox row
    PendingIntent first = PendingIntent.getBroadcast(sms, 0,
        new Intent("com.norlanix.nBJ.broadcastreceiver.SmsSendReceiver"), PendingIntent.FLAG_NO_CREATE);
    // FLAG_NO_CREATE only looks up an existing PendingIntent, so this finds the report registered
    // for the first message and reads its outbox row.
    assertEquals("content://sms/outbox/1", shadowOf(first).getSavedIntent().getParcelableExtra("OutBoxUri").toString());

    // Passing result code 1 back to the list makes it finish.
    shadowOf(list).receiveResult(send, 1, null);
    assertTrue(list.isFinishing());
  }
}
