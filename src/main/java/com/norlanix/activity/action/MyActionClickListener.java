/*
 * Handles the title bar buttons of the my-actions screen. The back button sets RESULT_OK and
 * finishes the screen, while the option button opens the launch-action screen for a result.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.norlanix.nBJ.R;
import com.norlanix.util.NavigationUtils;

final class MyActionClickListener implements OnClickListener {
	final MyActionActivity activity;
	
	MyActionClickListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Clicks from views with any other id match no case and do nothing.
		switch (view.getId()) {
		case R.id.btn_back_titlebar:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.btn_option_titlebar:
			NavigationUtils.startActivityForResult(activity, LanuchActionActivity.class, 1);
			break;
		}
	}
}
