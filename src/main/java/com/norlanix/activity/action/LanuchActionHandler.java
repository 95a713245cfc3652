package com.norlanix.activity.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import com.norlanix.util.NavigationUtils;
import com.norlanix.util.ToastUtils;

final class LanuchActionHandler extends Handler {
	final LanuchActionActivity activity;

	LanuchActionHandler(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (16 == paramMessage.what)
			this.activity.loadUserInfo();
		if (24 == paramMessage.what)
			LanuchActionActivity.loadInterestList(this.activity);
		if (41 == paramMessage.what)
			LanuchActionActivity.loadCostTypes(this.activity);
		if (7 == paramMessage.what)
			LanuchActionActivity.showUserInfo(this.activity);
		if (-9999 == paramMessage.what) {
			String str = paramMessage.obj.toString();
			if ((str != null) && (str.length() > 0)) {
				File localFile = new File(str);
				if (!localFile.exists()) {
					this.activity.facePhoto.setImageDrawable(this.activity.resources
							.getDrawable(this.activity.defaultPhotoRes));
					return;
				}
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				localOptions.inJustDecodeBounds = false;
				localOptions.inDither = false;
				localOptions.inPurgeable = true;
				localOptions.inInputShareable = true;
				localOptions.inTempStorage = new byte[32768];
				localOptions.inSampleSize = 4;
				Bitmap localBitmap = BitmapFactory.decodeFile(str, localOptions);
				BitmapDrawable localBitmapDrawable = new BitmapDrawable(
						localBitmap);
				this.activity.facePhoto.setImageDrawable(localBitmapDrawable);
			}
		}
		if (11 == paramMessage.what)
			ToastUtils.showTopInfo(this.activity, paramMessage.obj.toString());
		if (31 == paramMessage.what) {
			LanuchActionActivity.sendActionChangedBroadcast(this.activity);
			Bundle localBundle = new Bundle();
			localBundle.putString("actionid", new StringBuilder()
					.append(paramMessage.arg1).toString());
			NavigationUtils.startActivityWithExtrasAndFinish(
					this.activity, ActionDetailActivity.class, localBundle);
		}
	}
}
