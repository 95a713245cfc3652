package com.norlanix.share.act;

import android.os.Handler;
import android.os.Message;

import com.norlanix.share.res.StringRes;
import com.norlanix.share.sdk.ToastUtil;

final class ShareMessageHandler extends Handler {

	final ShareMessageActivity activity;

	ShareMessageHandler(ShareMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 3:
			// 发送分享内容
			activity.sendShare(msg.obj.toString(), msg.arg1);
			break;
		case 6:
			ToastUtil.showLong(activity,
					activity.getString(StringRes.send_sucess));
			activity.finish();
			break;
		case 7:
			ToastUtil.showLong(activity,
					activity.getString(StringRes.send_failed));
			break;
		case 9:
			// 新浪微博授权
			activity.authorize();
			break;
		default:
			break;
		}
	}
}
