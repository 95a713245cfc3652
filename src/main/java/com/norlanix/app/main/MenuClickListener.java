/*
 * Menu button click handler that gates navigation on a stored login account: with none it opens
 * LoginAndRegisterActivity for result with request code 4, passing the clicked view's id as
 * "button_id", otherwise it navigates directly through toNavWithId.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.view.View;

import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;

final class MenuClickListener implements View.OnClickListener {
	MenuClickListener(MainActivity act) {
		activity = act;
	}
	final MainActivity activity;
	
	@Override
	public final void onClick(View v) {
		String account = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
		// An empty stored account counts as not logged in.
		if(account == null || account.length() <= 0) {
			Bundle data = new Bundle();
			data.putInt("button_id", v.getId());
			NavigationUtils.startActivityForResultWithExtras(activity, LoginAndRegisterActivity.class, 4, data);
		} else {
			activity.toNavWithId(v.getId());
		}
	}

}
