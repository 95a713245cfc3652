/*
 * Tests the sharing screens against the backend's social service. setUp writes the share settings
 * and caches a 20×20 venue picture on the mounted SD card. ShareSelectListActivity turns a picked
 * row into the editor, an SMS composer or a system chooser. ShareMessageActivity posts to four
 * services, binding an account first when no token is stored, and each post lands in Social.posts.
 * UnbindActivity clears only the accounts that are checked.
 */
package com.norlanix.share;

import com.norlanix.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import backend.Backend;
import backend.Social;
import com.norlanix.nBJ.R;
import com.norlanix.share.act.ShareMessageActivity;
import com.norlanix.share.act.ShareSelectListActivity;
import com.norlanix.share.act.UnbindActivity;
import com.norlanix.util.PreferenceHelper;
import java.io.File;
import java.util.concurrent.Callable;
import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ShareTest {
  /**
   * The picture's upload path, with its extension; the cached file written in setUp drops that
   * extension.
   */
  static final String IMAGE = "uploads/shop/shop1.jpg";
  Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    Backend.start();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    PreferenceHelper.prefs = null;
    UnbindActivity.pendingClose = true;
    String sd = Environment.getExternalStorageDirectory() + "/";
    // what LoadingActivity.initShareConfig writes (/tmp note), and the image the venue screen cached
    String[] config = {"share.image_downimage_url", sd + "nBJ/image/", "share.image_uploadimage_url", sd + "nBJ/upload/",
        "share.file_type", "jpg", "share.defo_url", " http://www.app.example/d", "share.sina.defo_name", "nBJ夜生活",
        "share.sina_app_key", "nbj-sina-key", "share.sina_app_secret", "nbj-sina-secret", "share.qq_app_key", "nbj-qq-key",
        "share.renren_app_key", "nbj-renren-key", "share.renren_app_secret", "nbj-renren-secret",
        "share.kaixin_app_key", "nbj-kaixin-key", "share.kaixin_app_secret", "nbj-kaixin-secret"};
    // Writes the settings pair by pair. The default link value starts with a space, which is the
    // only separator between the shared text and the link in the Sina content asserted below.
    for (int i = 0; i < config.length; i += 2) PreferenceHelper.putString(app, config[i], config[i + 1]);
    FileUtils.writeByteArrayToFile(new File(sd + "nBJ/image/uploads/shop/shop1"), Backend.png(20, 20));
  }

  /**
   * The same text goes into both content extras. prefix + IMAGE is the picture URL that a renren
   * post carries.
   */
  Intent shareIntent(Class<?> screen) {
    return new Intent(app, screen).putExtra(ShareMessageActivity.CONTENT_KEY, "酒吧1号 地点：三里屯")
        .putExtra(ShareMessageActivity.QQ_CONTENT_KEY, "酒吧1号 地点：三里屯").putExtra(ShareMessageActivity.IMAGE_URL_KEY, IMAGE)
        .putExtra("prefix", "http://images.example/");
  }

  ShareMessageActivity editor(String type) {
    return Robolectric.buildActivity(ShareMessageActivity.class, shareIntent(ShareMessageActivity.class).putExtra("type", type))
        .setup().get();
  }

  /**
   * Unlike Screens.until, this checks the condition before idling and reports failure through
   * assertTrue after at most 200 rounds of 50 ms, about 10 s.
   */
  static void until(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue("never reached the expected state", condition.call());
  }

  static String toast() {
    // Returns an empty string before any toast has been shown, so the polling checks can compare
    // without a null check.
    return ShadowToast.getLatestToast() == null ? ""
        : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
  }

  JSONObject lastPost() {
    // Throws IndexOutOfBoundsException when nothing has been posted yet.
    return Social.posts.get(Social.posts.size() - 1);
  }

  @Test
  public void pickATargetOpensTheEditorTheSmsComposerOrTheChooser() throws Exception {
    ShareSelectListActivity list = Robolectric.buildActivity(ShareSelectListActivity.class, shareIntent(ShareSelectListActivity.class)).setup().get();
    android.widget.ListView rows = list.findViewById(R.id.share_data_list);
    assertEquals(6, rows.getAdapter().getCount());
    rows.performItemClick(null, 0, 0);
    Intent sina = shadowOf(list).getNextStartedActivity();
    assertEquals(ShareMessageActivity.class.getName(), sina.getComponent().getClassName());
    // Built as @ + sina.defo_name + a space + the content + share.defo_url.
    assertEquals("@nBJ夜生活 酒吧1号 地点：三里屯 http://www.app.example/d", sina.getStringExtra(ShareMessageActivity.CONTENT_KEY));
    assertTrue(list.isFinishing());

    rows.performItemClick(null, 4, 4);
    Intent sms = shadowOf(list).getNextStartedActivity();
    assertEquals("vnd.android-dir/mms-sms", sms.getType());
    assertEquals("酒吧1号 地点：三里屯", sms.getStringExtra("sms_body"));

    rows.performItemClick(null, 5, 5);
    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
    Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());
    assertEquals("酒吧1号 地点：三里屯", send.getStringExtra(Intent.EXTRA_TEXT));
    // The stream points at a copy of the cached picture that takes the jpg file_type as its
    // extension.
    File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    assertEquals("shop1.jpg", copy.getName());
    assertTrue(copy.isFile());
  }

  @Test
  public void publishToEachServiceBindingTheAccountFirst() throws Exception {
    // Prefs are reset in setUp, so each service starts with no token and the send binds the
    // account first.
    for (String type : new String[] {"Sina", "QQ", "renren", "kaixin"}) {
      ShareMessageActivity editor = editor(type);
      editor.findViewById(R.id.share_message_btn_send).performClick();
      until(editor::isFinishing);
      assertEquals("发送成功", toast());
      JSONObject post = lastPost();
      assertEquals(type, post.getString("service"));
      assertEquals("酒吧1号 地点：三里屯", post.getString("text"));
      // The token the post used is the one stored under share.<lower-case type>_access_token.
      assertEquals(post.getString("token"), PreferenceHelper.getStringOrEmpty(app, "share." + type.toLowerCase() + "_access_token"));
      // renren posts the picture as prefix + IMAGE. The other services post a numeric image id,
      // and only the fact that it is positive is compared, as the string true.
      assertEquals("renren".equals(type) ? "http://images.example/" + IMAGE : "true",
          "renren".equals(type) ? post.getString("image") : String.valueOf(post.getInt("image") > 0));
    }
  }

  @Test
  public void anExpiredSinaTokenSignsInAgainThroughTheWeiboLoginThenSends() throws Exception {
    PreferenceHelper.putString(app, "share.sina_access_token", "expired");
    ShareMessageActivity editor = editor("Sina");
    editor.findViewById(R.id.share_message_btn_send).performClick();
    until(editor::isFinishing);
    String token = PreferenceHelper.getStringOrEmpty(app, "share.sina_access_token");
    // Social.tokens maps the newly stored token to Sina, so the post did not go out with the
    // expired one.
    assertEquals("Sina", Social.tokens.get(token));
    assertEquals("nbj-sina-secret", PreferenceHelper.getStringOrEmpty(app, "share.sina_access_secret"));
    assertEquals(token, com.weibo.net.Weibo.getInstance().getAccessToken().token);
    assertEquals(token, lastPost().getString("token"));
  }

  @Test
  public void aRefusedPostShowsTheFailureAndStays() throws Exception {
    PreferenceHelper.putString(app, "share.renren_access_token", "revoked");
    ShareMessageActivity editor = editor("renren");
    int before = Social.posts.size();
    editor.findViewById(R.id.share_message_btn_send).performClick();
    // With a revoked renren token the send fails: the editor stays open and no post is added.
    until(() -> toast().equals("发送失败"));
    assertFalse(editor.isFinishing());
    assertEquals(before, Social.posts.size());
  }

  @Test
  public void aHiddenImageIsNotSentAndARepeatedWeiboIsRefused() throws Exception {
    ShareMessageActivity editor = editor("QQ");
    editor.findViewById(R.id.share_message_image_layout).performClick();
    ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
    editor.findViewById(R.id.share_message_btn_send).performClick();
    until(editor::isFinishing);
    assertEquals(0, lastPost().getInt("image"));

    ShareMessageActivity sina = editor("Sina");
    ((TextView) sina.findViewById(R.id.share_message_edit)).setText("同一条" + System.nanoTime());
    sina.findViewById(R.id.share_message_btn_send).performClick();
    until(sina::isFinishing);
    ShareMessageActivity again = editor("Sina");
    ((TextView) again.findViewById(R.id.share_message_edit)).setText(lastPost().getString("text"));
    again.findViewById(R.id.share_message_btn_send).performClick();
    until(() -> toast().equals("不要太贪心哦，发一次就够啦!!!"));
    assertFalse(again.isFinishing());
  }

  @Test
  public void unbindClearsTheChosenAccountsOnly() throws Exception {
    for (String type : new String[] {"sina", "qq", "kaixin"}) PreferenceHelper.putString(app, "share." + type + "_access_token", "t-" + type);
    Activity unbind = Robolectric.buildActivity(UnbindActivity.class).setup().get();
    android.widget.ListView rows = unbind.findViewById(R.id.share_checkbox_data_list);
    assertEquals(4, rows.getAdapter().getCount());
    unbind.findViewById(R.id.share_checkbox_btn_commit).performClick();
    // Committing with nothing checked shows a toast and keeps the screen open.
    assertEquals("未选择解绑对象!", toast());
    assertFalse(unbind.isFinishing());

    // Rows 0 and 1 are the sina and qq accounts, the two cleared below, while kaixin's token
    // remains.
    rows.performItemClick(null, 0, 0);
    rows.performItemClick(null, 1, 1);
    unbind.findViewById(R.id.share_checkbox_btn_commit).performClick();
    assertEquals("解绑成功!", toast());
    assertTrue(unbind.isFinishing());
    assertEquals("", PreferenceHelper.getStringOrEmpty(app, "share.sina_access_token"));
    assertEquals("", PreferenceHelper.getStringOrEmpty(app, "share.qq_access_token"));
    assertEquals("t-kaixin", PreferenceHelper.getStringOrEmpty(app, "share.kaixin_access_token"));
  }
}
