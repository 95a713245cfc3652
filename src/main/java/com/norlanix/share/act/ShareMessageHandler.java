/*
 * Handler that maps message codes to actions on ShareMessageActivity: sending share content,
 * toasting success or failure, or starting authorization.
 */
package com.norlanix.share.act;

import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.R;
import com.norlanix.util.ToastUtils;

final class ShareMessageHandler extends Handler {

	final ShareMessageActivity activity;

	ShareMessageHandler(ShareMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		// The message's obj, as text, and arg1 are passed to sendShare.
		case 3:
			// 发送分享内容
			activity.sendShare(msg.obj.toString(), msg.arg1);
			break;
		// Success closes the activity after the toast; failure at 7 leaves it open.
		case 6:
			ToastUtils.showInfo(activity,
					activity.getString(R.string.send_sucess));
			activity.finish();
			break;
		case 7:
			ToastUtils.showInfo(activity,
					activity.getString(R.string.send_failed));
			break;
		case 9:
			// 新浪微博授权
			activity.authorize();
			break;
		// Any other code is ignored.
		default:
			break;
		}
	}
}
