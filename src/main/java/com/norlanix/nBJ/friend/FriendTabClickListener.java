/*
 * Handles bottom-tab taps on the friend screen. The home tab always opens MainActivity and
 * finishes this screen. Any other tab needs a stored login account and otherwise goes to login
 * first.
 */
package com.norlanix.nBJ.friend;

import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.app.main.MainActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;

final class FriendTabClickListener implements View.OnClickListener {
	final FriendActivity activity;

	FriendTabClickListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onClick(View v) {
		int clickId = v.getId();

		if (R.id.btn_bottom_index == clickId) {
			// if click 首页
			NavigationUtils.startActivityAndFinish(this.activity, MainActivity.class);
		} else {
			// check whether logined account is existed
			String loginedAccount = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
			// Without a stored account, login opens with request code 4, and the tapped button id
			// goes in "button_id" so the result can identify the tab.
			if (null == loginedAccount || loginedAccount.length() <= 0) {
				// have no logined account
				final Bundle bundle = new Bundle();
				bundle.putInt("button_id", clickId);
				NavigationUtils.startActivityForResultWithExtras(activity, LoginAndRegisterActivity.class, 
						4, bundle);
			} else {
				// have logined account
				FriendActivity.jumpToTab(activity, clickId);
			}
		}
	}
}
