/*
 * Runs on the handler's thread and fills in waterfall item images. A -9999 message carries the
 * item's View, whose tag is its WaterFallItemView, plus a Bundle naming the image file. The
 * handler decodes that file into a Bitmap and sizes the ImageView to the column width. It then
 * stores the bitmap on the item and clears its loadStarted flag.
 */
package com.norlanix.mimigoModule.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 商品页面图片加载处理器
 * 
 */
public final class ImageLoadHandler extends Handler {
	
	final WaterFallLayout host;
	
	public ImageLoadHandler(WaterFallLayout host) {
		super();
		this.host = host;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// A missing file, a failed open or a failed decode leaves the item untouched, with
			// loadStarted still set.
			case -9999: {
				// view's imageView setBimap
				View v = ((View) msg.obj);
				WaterFallItemView view = (WaterFallItemView) v.getTag();
			
				if (v != null) {
					Bundle bundle = msg.getData();
					String folderPath = bundle.getString("LOCALPATH");
					String localPath = bundle.getString("FILENAME");

					// The two parts are joined without a separator, so the folder string must end
					// with one.
					String thumbPath = folderPath + localPath;
					if (thumbPath != null && thumbPath.length() > 0) {
						File imgFile = new File(thumbPath);
						if (imgFile.exists()) {
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inJustDecodeBounds = false;
							opts.inDither = false;
							opts.inPurgeable = true;
							opts.inInputShareable = true;
							opts.inTempStorage = new byte[32 * 1024];

							FileInputStream fs = null;
							try {
								fs = new FileInputStream(imgFile);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}

							Bitmap bmp = null;

							if (fs != null) {
								try {
									bmp = BitmapFactory.decodeFileDescriptor(
											fs.getFD(), null, opts);
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									if (fs != null) {
										try {
											fs.close();
											fs = null;
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
							
							// When the decode does not scale, outWidth equals the bitmap width.
							// For example, a 600x900 image in a 300-pixel column gives widthscale
							// 2.0 and a layout of 300x450, keeping the aspect ratio.
							if (bmp != null) {
								double column_width = view.columnWidth;
								double widthscale = opts.outWidth / column_width;
								ImageView itemIv = view.imageView;
								ViewGroup.LayoutParams lp = itemIv
										.getLayoutParams();
								lp.width = (int) (bmp.getWidth() / widthscale);
								lp.height = (int) (bmp.getHeight() / widthscale);
								view.loadStarted = false;
								view.bitmap = bmp;
								itemIv.setImageDrawable(new BitmapDrawable(
										view.bitmap));
							}
						}
					}
				}
			}
				break;

			default:
				break;
		}
	}

	@Override
	public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
}
