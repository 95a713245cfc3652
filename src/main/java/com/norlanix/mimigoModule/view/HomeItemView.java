/*
 * Wraps one inflated home cell: a title and an image view, given a fixed pixel size and left and
 * top margins in the constructor. bind attaches the category, the image URL and a click handler.
 * loadImage then starts at most one background download per instance into a folder under the SD
 * card path. recycle clears the image and frees the bitmap. This class never assigns bitmap except
 * to clear it, so loadStarted is what stops a second download from starting.
 */
package com.norlanix.mimigoModule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.ColorRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.po.HomeCatePo;
import com.norlanix.mimigoModule.http.ViewDownloadThread;

public final class HomeItemView {
	private Context context;
	public View itemView;
	public ImageView imageView;
	TextView titleView;
	public Handler handler;
	public float width;
	private float height;
	public float top = 0;
	public float bottom = 0;
	public Bitmap bitmap;
	String basePath;
	public boolean loadStarted = false;
	String serverBase;
	
	
	HomeCatePo data;
	public OnHomeItemClickListener clickListener;
	
	private String url;
	private HomeItemView self;
	String localRoot;
	
	public HomeItemView(Context context,float width,float height,float topMargin,float leftMargin,float top,float bottom,String sdCardPath,String imagePrefix,String localRoot) {
		this.context = context;
		basePath = sdCardPath;
		serverBase = imagePrefix;
		this.top = top;
		this.bottom = bottom;
		this.localRoot = localRoot;
		itemView = LayoutInflater.from(context).inflate(LayoutIds.view_homeitem, null);
		titleView = (TextView) itemView.findViewById(ViewIds.title_view_homeitem);
		imageView = (ImageView) itemView.findViewById(ViewIds.imageview_view_homeitem);
		
		this.width=width;
		this.height=height;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width,(int)height);
		params.setMargins((int)leftMargin, (int)topMargin, 0, 0);
		itemView.setLayoutParams(params);
		loadStarted = false;
		self = this;
	}

	public final void loadImage() {
		if (bitmap == null && !loadStarted) {
			// The flag is set before the checks below, so a call that fails them still blocks
			// every later attempt on this instance.
			loadStarted = true;
			// A missing path, data or URL, an empty URL or the literal text "null" skips the
			// download.
			if (basePath != null && data != null && url != null && url.length() > 0 && !"null".equals(url)) {
				// Directory part including the last slash, e.g. "a/b/c.jpg" gives "a/b/", which is
				// mirrored under basePath plus localRoot.
				String cameraPath = url.substring(0, url.lastIndexOf("/") + 1);

				String localDirPath =  basePath.concat(localRoot).concat(cameraPath);
				
				String fileName = url.substring(url.lastIndexOf("/") + 1);

				// The extension is dropped only when the name has no "!" and does have a dot, e.g.
				// "c.jpg" becomes "c", while "c.jpg!small" stays whole.
				if (-1 == fileName.indexOf("!") && -1 != fileName.lastIndexOf(".")) {
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
				}
				// The download URL is the server prefix joined to the relative URL; a null
				// serverBase here throws.
				new ViewDownloadThread(serverBase.concat(url), localDirPath, fileName, handler, itemView).start();
			}
		}
	}

	public final void bind(HomeCatePo item, String imageUrl) {
		if (item != null) {
			this.data = item;
			this.url = imageUrl;
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(item.getName());
			
			imageView.setBackgroundColor(context.getResources().getColor(ColorRes.color_shadow_homeitem));
			itemView.setOnClickListener(new HomeItemClickHandler(this,item));
		} else {
			// A null item only hides the title; data, URL and click handler keep their earlier
			// values.
			titleView.setVisibility(View.GONE);
		}
		// The tag is set in both branches, so code holding only the view can reach this wrapper.
		itemView.setTag(self);
	}

	public final void recycle() {
		// The image view lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		imageView.setImageBitmap(null);
		//将该Image缓冲待回收
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}

}
