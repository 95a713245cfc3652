/*
 * Carries out FriendDetailActivity's UI updates on its thread, chosen by message code. Code 16
 * reloads the profile, 7 shows it, and 11 toasts the text in obj. Code -9999 sets the avatar from
 * the downloaded file path.
 */
package com.norlanix.nBJ.friend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import com.norlanix.util.ToastUtils;

final class FriendDetailHandler extends Handler {
	final FriendDetailActivity activity;

	FriendDetailHandler(FriendDetailActivity fda) {
		this.activity = fda;
	}
	@Override 
	public final void handleMessage(final Message msg) {
		if(16 == msg.what){
			activity.loadUserInfo();
		}else if(7 == msg.what){
			activity.showUserInfo();
		}else if(11 == msg.what){
			ToastUtils.showInfo(activity, msg.obj.toString());
		}else if (-9999 == msg.what) {
			String result = msg.obj.toString();
			// An empty path leaves the current image in place; a path to a missing file shows the
			// default face.
			if (result != null && result.length() > 0) {
				File file = new File(result);
				if (file.exists()) {
					BitmapFactory.Options option = new BitmapFactory.Options();
					option.inJustDecodeBounds = false;
					option.inDither = false;
					option.inPurgeable = true;

					option.inInputShareable = true;

					// 设置解码操作的临时空间
					option.inTempStorage = new byte[16 * 1024 * 2];

					// 设置采样率
					option.inSampleSize = 4;

					Bitmap bm = BitmapFactory.decodeFile(result, option);
					BitmapDrawable bd = new BitmapDrawable(bm);
					activity.facePhoto.setImageDrawable(bd);
				} else {
					activity.facePhoto.setImageDrawable(activity.resources.getDrawable(activity.defaultFaceRes));
				}
			}

		}
		
	}// end of handleMessage
}
