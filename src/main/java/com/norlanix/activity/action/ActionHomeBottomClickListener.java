/*
 * Routes clicks on the home screen's bottom bar: the index button finishes the screen with
 * RESULT_OK, and every other button first checks whether a login account is stored in preferences.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;

final class ActionHomeBottomClickListener implements View.OnClickListener {

	final ActionHomeActivity activity;

	ActionHomeBottomClickListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (R.id.btn_bottom_index == v.getId()) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// 读取配置信息
			String account = PreferenceHelper.getStringOrEmpty(activity,
					"pref.login_account");
			// A null or empty stored account means not logged in, so the click is not dispatched.
			if (account != null && account.length() > 0) {
				ActionHomeActivity.dispatchButton(activity, v.getId());
			} else {

				// 没有登陆，显示登陆界面
				Bundle bundle = new Bundle();
				// The pressed view id goes to the login screen under "button_id", and that screen
				// is started with request code 4.
				bundle.putInt("button_id", v.getId());
				NavigationUtils.startActivityForResultWithExtras(activity,
						LoginAndRegisterActivity.class, 4, bundle);
			}
		}
	}
}
