/*
 * Dispatches title bar clicks. Back finishes the screen with RESULT_OK, the district button runs
 * the same search as the editor listener, and the option button opens the launch screen.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;

final class ActionHomeTitleClickListener implements View.OnClickListener {
	
	final ActionHomeActivity activity ;
	
	ActionHomeTitleClickListener(ActionHomeActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_titlebar:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;

		case R.id.btn_search_district:
			ActionHomeActivity.search(activity);
			break;

		case R.id.btn_option_titlebar:
			// 发起活动
			String account = PreferenceHelper.getStringOrEmpty(activity,
					"pref.login_account");
			// Only a non-empty stored account opens the launch screen, with request code 8.
			// Otherwise the login screen opens with request code 4 and the pressed id under
			// "button_id", matching the bottom bar's login path.
			if (account != null && account.length() > 0) {
				// 进入发起活动
				NavigationUtils.startActivityForResult(activity,
						LanuchActionActivity.class, 8);
			} else {
				// 没有登陆，显示登陆界面
				Bundle bundle = new Bundle();
				bundle.putInt("button_id", v.getId());
				NavigationUtils.startActivityForResultWithExtras(activity,
						LoginAndRegisterActivity.class, 4, bundle);
			}
			break;

		default:
			break;
		}
	}
}
