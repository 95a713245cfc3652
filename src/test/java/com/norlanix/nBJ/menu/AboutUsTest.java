/*
 * Checks the about screen. Its text must begin with the expected intro and carry a colored span
 * starting at character 526. The SMS button must start a VIEW intent with the SMS type and a body
 * holding the download link.
 */
package com.norlanix.nBJ.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlanix.AppTestRunner;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import com.norlanix.nBJ.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AboutUsTest {

  @Test
  public void showsItsTextAndRecommendsTheAppBySms() {
    AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    TextView text = about.findViewById(R.id.textview_about_us);
    assertTrue(text.getText().toString().startsWith("\t\t一起趣夜生活"));
    Spanned spanned = (Spanned) text.getText();
    // Only the first ForegroundColorSpan is checked, so any change to the text before it moves
    // this offset.
    assertEquals(526, spanned.getSpanStart(spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0]));

    about.sendSmsButton.performClick();
    Intent sms = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sms.getAction());
    assertEquals("vnd.android-dir/mms-sms", sms.getType());
    assertTrue(sms.getStringExtra("sms_body").contains("http://www.appsite.example/download/index.php?pid=46"));
  }
}
