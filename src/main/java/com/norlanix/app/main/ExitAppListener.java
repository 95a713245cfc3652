/*
 * Handles a dialog button click by dismissing the dialog, starting the update service with the
 * download URL, finishing LoadingActivity and then ending the whole process.
 */
package com.norlanix.app.main;

import android.content.DialogInterface;

// 版本更新按钮监听器
final class ExitAppListener implements DialogInterface.OnClickListener {
	ExitAppListener(LoadingActivity act, String url) {
		activity = act;
		this.url = url;
	}
	
	final LoadingActivity activity;
	private final String url;

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		dialog.dismiss();
		activity.startUpdateService(url);
		activity.finish();
		//强制退出
		System.exit(0);
	}
}
