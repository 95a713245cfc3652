package com.norlanix.app.main;

import android.content.DialogInterface;

import com.norlanix.util.HandlerUtil;

// 版本更新取消点击事件
final class CancelClickListener2 implements DialogInterface.OnClickListener {
	CancelClickListener2(LoadingActivity act) {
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
