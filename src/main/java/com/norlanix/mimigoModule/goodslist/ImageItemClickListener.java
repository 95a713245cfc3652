/*
 * Item-click handler for an image list that passes a valid clicked position to the detail page's
 * selectImage, with false as its second argument.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;
import android.widget.AdapterView;

final class ImageItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final GoodsDetailView page;

	ImageItemClickListener(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Clicks are ignored while no image adapter is set or when the position is past its count,
		// e.g. position 5 with 5 items.
		if (this.page.imageAdapter == null
				|| position >= this.page.imageAdapter.getCount()) {
			return;
		} else {
			// 趋还是交给this.page去做吧，这里只是调用！
			this.page.selectImage(position, false);
			return;
		}
	}
}
