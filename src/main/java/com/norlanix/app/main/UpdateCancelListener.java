/*
 * Dismisses the update dialog and posts message 14, on which LoadingHandler calls jump and startup
 * continues without an update.
 */
package com.norlanix.app.main;

import android.content.DialogInterface;

import com.norlanix.util.HandlerUtil;

// 版本更新取消点击事件
final class UpdateCancelListener implements DialogInterface.OnClickListener {
	UpdateCancelListener(LoadingActivity act) {
		activity = act;
	}
	final LoadingActivity activity;

	//按钮点击事件
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.dismiss();
		HandlerUtil.sendMessage(activity.handler, 14);
	}
	
}
