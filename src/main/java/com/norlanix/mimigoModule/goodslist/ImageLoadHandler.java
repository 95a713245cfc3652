/*
 * Receives the results of the FileDownloadThread downloads started by the page and routes each by
 * its DOWNIMG_TAG. TAG_DETAIL goes to the main image, TAG_LIST plus an index goes to the thumbnail
 * adapter, and TAG_COMMENT plus an index goes to the avatar in that commentList row.
 */
package com.norlanix.mimigoModule.goodslist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.adapter.ProductImageAdapter;
import com.norlanix.mimigoModule.http.ImageLoader;

import java.util.HashMap;

/**
 * 商品的详细信息组成部分的图片下载和显示
 * 
 */
final class ImageLoadHandler extends Handler {

	final GoodsDetailView page;

	ImageLoadHandler(GoodsDetailView goodsDetailView) {
		page = goodsDetailView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2: // 下载失败
			// Only thumbnail failures are handled; a failed main image or avatar keeps its
			// placeholder.
			String imageTag = message.getData().getString("DOWNIMG_TAG");
			if (imageTag.startsWith(ImageLoadHandler.TAG_LIST)) {
				// e.g. "tag_imagelist_3" gives 3.
				int position = Integer.parseInt(imageTag
						.substring(TAG_LIST.length()));
				if (page.imageAdapter != null
						&& position < page.imageAdapter.getCount()) {
					HashMap data = (HashMap) page.imageAdapter
							.getItem(position);
					data.put(ProductImageAdapter.KEYS[1],
							ImageLoadHandler.NOIMAGE);
					page.imageAdapter.notifyDataSetChanged();
				}
			}
			break;

		case -9999: // 下载成功
			Bundle bundle = message.getData();
			// obj carries the local file path of the downloaded image.
			String imagePath = message.obj.toString();
			String imageTagName = bundle.getString("DOWNIMG_TAG");
			if (imageTagName.equals(ImageLoadHandler.TAG_DETAIL)) {
				ImageLoader.loadImage(
						page.activity,
						page.mainImage,
						imagePath,
						page.itemSize,
						com.norlanix.mimigoModule.act.DrawableRes.loading_default);
				// Once the main image has loaded, tapping it also fires BuyClickListener.
				page.mainImage.setOnClickListener(new BuyClickListener(
						page));
			} else if (imageTagName.startsWith(ImageLoadHandler.TAG_LIST)) {
				int position = Integer.parseInt(imageTagName
						.substring(TAG_LIST.length()));
				// Indexes past the adapter's size are ignored.
				if (page.imageAdapter != null
						&& position < page.imageAdapter.getCount()) {
					HashMap data = (HashMap) page.imageAdapter
							.getItem(position);
					data.put(ProductImageAdapter.KEYS[1], imagePath);
					page.imageAdapter.notifyDataSetChanged();
				}
			} else if (imageTagName.startsWith(ImageLoadHandler.TAG_COMMENT)) {
				int position = Integer.parseInt(imageTagName
						.substring(TAG_COMMENT.length()));
				// The index is the commentList child the avatar belongs to; higher indexes are
				// ignored.
				if (position < page.commentList.getChildCount()) {
					View view = this.page.commentList.getChildAt(position);

					ImageView imageView = (ImageView) view
							.findViewById(ViewIds.imageview_listitem_produce_comment);
					ImageLoader.loadImage(page.activity, imageView, imagePath,
							0, 0);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The prefixes must match those built in GoodsDetailView; TAG_DETAIL is matched by equality,
	 * the other two by prefix.
	 */
	static final String TAG_LIST = "tag_imagelist_";
	static final String TAG_DETAIL = "tag_detailimage";
	static final String TAG_COMMENT = "tag_commentlist_";
	/**
	 * Stored in KEYS[1] in place of a path when a thumbnail download fails.
	 */
	static final String NOIMAGE = "no_Image";
}
