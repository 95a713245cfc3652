/*
 * Turns submit results into UI for a FeedBackActivity. Code 3 clears the proposal and shows a
 * thanks dialog, and code 4 shows a timeout toast. Both codes re-enable canSubmit, and other codes
 * are ignored.
 */
package com.norlanix.nBJ.menu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.norlanix.util.ToastUtils;

final class FeedBackHandler extends Handler {
	final FeedBackActivity activity;
	
	FeedBackHandler(FeedBackActivity activity){
		this.activity=activity;
	}
	
	public final void handleMessage(Message msg) {
		if(3 == msg.what) {
			FeedBackActivity.canSubmit=true;
			// Only the proposal is cleared; the contact text is kept.
			activity.proposalEdit.setText("");
			
			new AlertDialog.Builder(activity).
			setTitle("提示").
			setMessage("感谢您的宝贵意见!").
			setPositiveButton("确定", new FeedBackDialogListener(activity)).show();
		} else if(4 == msg.what) {
			FeedBackActivity.canSubmit=true;
			ToastUtils.showInfo(activity, "提交超时了，请重新提交! ");
		}
	}
}
