/*
 * Handler that sets the background of the detail screen's main image, spaceInfoImage. Code 5 shows
 * the default shop drawable. Code -9999 carries a file path in obj; the file is decoded at a
 * quarter of its width and height, or the photo placeholder is used when the file does not exist.
 * Other codes do nothing.
 */
package com.norlanix.nBJ.where;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.R;

import java.io.File;

final class WhereDetailShopImageHandler extends Handler
{
	final WhereDetailActivity activity;

	WhereDetailShopImageHandler(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 5:
			activity.spaceInfoImage.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.bg_default_middle_shop));
			return;
		case -9999:
		{
			String fileName = message.obj.toString();
			File file = new File(fileName);
			if (file.exists())
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inTempStorage = new byte[32768];
				options.inSampleSize = 4;
				Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				activity.spaceInfoImage.setBackgroundDrawable(bitmapDrawable);
			}
			else
			{
				activity.spaceInfoImage.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.photo_image60));
			}
		}
		}
	}
}
