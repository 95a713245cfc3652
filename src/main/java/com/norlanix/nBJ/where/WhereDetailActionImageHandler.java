/*
 * Handler that fills the action thumbnails of the place detail screen. Each message picks an
 * ImageView from activity.actionImages by the integer in the "DOWNIMG_TAG" bundle string, using
 * index 0 when the tag is absent. Code 5 sets a placeholder background; code -9999 carries a file
 * path in obj, which is decoded and shown.
 */
package com.norlanix.nBJ.where;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.norlanix.nBJ.R;

import java.io.File;

final class WhereDetailActionImageHandler extends Handler
{
	final WhereDetailActivity activity;

	WhereDetailActionImageHandler(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (5 == message.what) {
			int index = 0;
			Bundle bundle = message.getData();
			if (bundle.containsKey("DOWNIMG_TAG"))
				index = Integer.parseInt(bundle.getString("DOWNIMG_TAG"));
			((ImageView)activity.actionImages.get(index)).setBackgroundDrawable(activity.resources.getDrawable(R.drawable.photo_image60));
		} else if (-9999 == message.what) {
			int index = 0;
			String imagePath = message.obj.toString();
			Bundle bundle = message.getData();
			if (bundle.containsKey("DOWNIMG_TAG"))
				index = Integer.parseInt(bundle.getString("DOWNIMG_TAG"));
			// An empty path leaves the view unchanged, and a path to a missing file falls back to
			// the same placeholder as code 5.
			if (imagePath != null && imagePath.length() > 0) {
				File imageFile = new File(imagePath);
				if (imageFile.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inDither = false;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inTempStorage = new byte[32768];
					// Sample size 4 decodes a quarter of the width and height, e.g. an 800x600
					// file becomes a 200x150 bitmap, a sixteenth of the pixels.
					options.inSampleSize = 4;
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
					BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
					((ImageView)activity.actionImages.get(index)).setImageDrawable(bitmapdrawable);
				} else {
					((ImageView)activity.actionImages.get(index)).setBackgroundDrawable(activity.resources.getDrawable(R.drawable.photo_image60));
				}
			}
		}
	}
}
