/*
 * Routes about-screen taps: the SMS button opens the messaging app with a prefilled body, and the
 * title-bar back button finishes the activity.
 */
package com.norlanix.nBJ.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norlanix.nBJ.R;

final class AboutUsClickListener implements View.OnClickListener {
	final AboutUsActivity activity;
	
	AboutUsClickListener(AboutUsActivity activity) {
		this.activity=activity;
	}
	public final void onClick(View view) {
		// Disabling the button first blocks repeat taps; only the SMS branch turns it back on.
		activity.sendSmsButton.setEnabled(false);
		activity.sendSmsButton.setClickable(false);
		
		if (view.getId() == R.id.btn_sendsms_aboutus) {
			Uri smsToUri = Uri.parse("tel:");
			Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
			intent.putExtra("sms_body", "一起趣夜生活应用方便用户随时随地通过移动终端发起、召集、参与、兴趣交友等热门社交活动。应用下载http://www.appsite.example/download/index.php?pid=46");
			// setType clears the data URI set above, so the intent resolves by MIME type alone.
			intent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(intent);
			activity.sendSmsButton.setEnabled(true);
			activity.sendSmsButton.setClickable(true);
		} else if(view.getId() == R.id.btn_back_titlebar){
			activity.finish();
		}
	}
}
