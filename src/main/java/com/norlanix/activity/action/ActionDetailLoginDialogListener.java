/*
 * Closes the clicked dialog, then either opens login or posts message 35 to ActionDetailActivity's
 * joinResultHandler, depending on whether a login account is stored.
 */
package com.norlanix.activity.action;

import android.content.DialogInterface;

import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;

final class ActionDetailLoginDialogListener implements
		DialogInterface.OnClickListener {
	final ActionDetailActivity activity;

	ActionDetailLoginDialogListener(ActionDetailActivity paramActionDetailActivity) {
		this.activity = paramActionDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		String account = PreferenceHelper.getStringOrEmpty(
				this.activity, "pref.login_account");
		// A null or empty stored account counts as logged out and launches
		// LoginAndRegisterActivity with request code 4.
		if (account == null || account.length() <= 0) {
			NavigationUtils.startActivityForResult(activity,
					LoginAndRegisterActivity.class, 4);
		}else{
			HandlerUtil.sendMessage(this.activity.joinResultHandler, 35);
		}	
	}
}
