/*
 * The UI-thread handler for the launch-action screen. Each message code is tested in its own if.
 * 16 loads user info, 24 loads interests, 41 loads cost types and 7 shows user info; the interest
 * listener posts 41 and the cost-type listener posts 7, so the loads run in a chain. -9999 decodes
 * a local image file into the face photo, 11 shows a top toast, and 31 broadcasts the change and
 * opens the detail screen for the action id in arg1, finishing this one.
 */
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

	LanuchActionHandler(LanuchActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (16 == msg.what)
			this.activity.loadUserInfo();
		if (24 == msg.what)
			LanuchActionActivity.loadInterestList(this.activity);
		if (41 == msg.what)
			LanuchActionActivity.loadCostTypes(this.activity);
		if (7 == msg.what)
			LanuchActionActivity.showUserInfo(this.activity);
		if (-9999 == msg.what) {
			String path = msg.obj.toString();
			// A path naming a file that does not exist shows the default photo resource.
			if ((path != null) && (path.length() > 0)) {
				File file = new File(path);
				if (!file.exists()) {
					this.activity.facePhoto.setImageDrawable(this.activity.resources
							.getDrawable(this.activity.defaultPhotoRes));
					return;
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inTempStorage = new byte[32768];
				// Sample size 4 decodes a quarter of the width and height, so an 800x600 file
				// becomes 200x150; the 32768-byte buffer is scratch space for the decoder.
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				BitmapDrawable drawable = new BitmapDrawable(
						bitmap);
				this.activity.facePhoto.setImageDrawable(drawable);
			}
		}
		if (11 == msg.what)
			ToastUtils.showTopInfo(this.activity, msg.obj.toString());
		if (31 == msg.what) {
			LanuchActionActivity.sendActionChangedBroadcast(this.activity);
			Bundle bundle = new Bundle();
			// arg1 is turned into a string because "actionid" is passed as a string, as
			// MyActionItemClickListener also does.
			bundle.putString("actionid", new StringBuilder()
					.append(msg.arg1).toString());
			NavigationUtils.startActivityWithExtrasAndFinish(
					this.activity, ActionDetailActivity.class, bundle);
		}
	}
}
