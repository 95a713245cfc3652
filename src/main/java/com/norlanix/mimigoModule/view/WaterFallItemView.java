/*
 * Holds one waterfall cell: an inflated view with a text and an image, plus index, size, URL and
 * path fields that WaterFallLayout fills in before calling startLoad. startLoad starts at most one
 * download per instance, loadIfNeeded calls it only while no bitmap is held, and recycle frees the
 * bitmap. Within this class loadStarted is never cleared, so a repeat call starts nothing.
 */
package com.norlanix.mimigoModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;

public final class WaterFallItemView {
	private Context context;
	View itemView;
	ImageView imageView;
	TextView textView;
	int index;
	int rowIndex;
	int column;
	int margin = 0;
	Handler handler;
	OnWaterFallItemClickListener listener;
	String localRoot;
	String imageUrl;
	public Bitmap bitmap;
	float columnWidth;
	float height;
	private String subDir;
	String title;
	public boolean loadStarted = false;
	
	String serverBase;
	
	WaterFallItemView self;
	
	/**
	 * The local folder is localRoot, then subDir, then the URL's directory; for "p/q.png", "p/" is
	 * appended and the file name becomes "q". As with the home cell, a name containing "!" keeps
	 * its extension.
	 */
	final void startLoad() {
		if (!loadStarted) {
			loadStarted = true;
			// Failing these checks still leaves loadStarted true, so this cell is not tried again.
			if (localRoot != null && imageUrl != null && imageUrl.length() > 0 && !"null".equals(imageUrl)) {
				String cameraPath =imageUrl.substring(0, imageUrl.lastIndexOf("/") + 1);

				String localDirPath = localRoot.concat(subDir).concat(cameraPath);
				
				String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);

				if (-1 == fileName.indexOf("!") && -1 != fileName.lastIndexOf(".")) {
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
				}
				// Requires serverBase to be set; the download URL is serverBase followed by
				// imageUrl.
				new ImageDownloadThread(serverBase.concat(imageUrl), localDirPath, fileName, handler, itemView).start();
			}
		}
	}
	
	public final void loadIfNeeded() {
		if (bitmap == null) {
			startLoad();
		}
	}
	
	public WaterFallItemView(Context c,String subDir) {
		context = c;
		itemView = LayoutInflater.from(context).inflate(LayoutIds.view_waterfallitem, null);
		
		textView = (TextView) itemView.findViewById(ViewIds.text_view_waterfallitem);
		imageView = (ImageView) itemView.findViewById(ViewIds.image_view_waterfallitem);
		
		this.subDir = subDir;
		
		loadStarted = false;
		// Kept so the layout can store this wrapper as the view's tag.
		self = this;
	}

	public final void recycle() {
		// The view drops the bitmap first, so it never draws a recycled one.
		imageView.setImageBitmap(null);
		//将该Image缓冲待回收
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

}
