/*
 * Dispatches messages sent to the action detail screen by their what code. Each code calls back
 * into ActionDetailActivity to load details, show a load error, refresh the joined users, show a
 * toast or set the user face image. Code 32 is not handled here but relayed as code 40 to the
 * activity's joinResultHandler.
 */
package com.norlanix.activity.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.ToastUtils;

import java.io.File;

final class ActionDetailHandler extends Handler {

	final ActionDetailActivity activity ;

	ActionDetailHandler(ActionDetailActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Code 16 is tested on its own before the else-if chain, and no branch of that chain
		// matches 16, so it only triggers the load.
		if (16 == msg.what) {// 数据加载
			this.activity.loadActionDetail();
		}

		if (43 == msg.what) {
			// 更新活动信息
			ActionDetailActivity.showActionLoadError(activity, msg.obj.toString());
		} else if (37 == msg.what) {
			ActionDetailActivity.loadJoinUsers(activity);// 更新按钮显示内容
		} else if (40 == msg.what) {
			ActionDetailActivity.loadJoinUsers(activity);// 更新按钮显示内容
		} else if (32 == msg.what) {
			// The work goes to a separate handler, which receives what code 40.
			HandlerUtil.sendMessage(activity.joinResultHandler, 40);
		} else if (38 == msg.what) {
			ActionDetailActivity.showActionInfo(activity);
			ActionDetailActivity.showJoinUsers(activity);
		} else if (11 == msg.what) {
			ToastUtils.showInfo(activity, msg.obj.toString());
		} else if (-9999 == msg.what) {
			// For code -9999, msg.obj holds a file path; an empty path leaves the image unchanged.
			final String bitmapKey = msg.obj.toString();
			if (bitmapKey != null && bitmapKey.length() > 0) {
				File file = new File(bitmapKey);
				if (file.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inDither = false; // 不进行图片抖动处理
					options.inPurgeable = true; // picture/bitmap对象内存不足时可被回收
					options.inInputShareable = true; // 存放加载图片源的byte数组可被共享
					options.inTempStorage = new byte[32 * 1024];
					// A sample size of 4 keeps a quarter of the width and height, so a 400x400
					// photo decodes to 100x100, which is one sixteenth of the pixels.
					options.inSampleSize = 4;
					Bitmap bitmap = BitmapFactory.decodeFile(bitmapKey, options);
					activity.userFaceImage.setImageDrawable(new BitmapDrawable(
							bitmap));
				} else {
					// If no file exists at the path, the activity's default image resource is
					// shown.
					activity.userFaceImage.setImageDrawable(activity.resources
							.getDrawable(activity.defaultImageRes));
				}
			}
		} else if (35 == msg.what) {
			ActionDetailActivity.requestJoinAction(activity);// 获取活动详情
		}
	}
}
