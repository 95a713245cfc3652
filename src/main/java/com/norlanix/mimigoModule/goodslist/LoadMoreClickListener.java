/*
 * Click handler that asks for the next page of goods comments: it builds a URL from the detail
 * page's goodsId and vvid, then starts an HttpRequestTask whose CommentPageCallback gets the
 * requested page number.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.mimigoModule.http.HttpRequestTask;

final class LoadMoreClickListener implements View.OnClickListener {

	final GoodsDetailView page;

	LoadMoreClickListener(GoodsDetailView goodsdetailview) {
		page = goodsdetailview;
	}

	@Override
	public final void onClick(View v) {
		// Requests one past the page's nextPage, e.g. nextPage 2 gives page=3; this listener never
		// writes nextPage itself.
		int nextPage = this.page.nextPage + 1;
		StringBuffer url = new StringBuffer();
		url.append(
				"http://www.shopping.example/api.php//v2/goods_comment/show/")
				.append(this.page.goodsId + "");
		url.append("?vvid=").append(this.page.vvid);
		url.append("&page=").append(nextPage);
		url.append("&page_num=20");
		new HttpRequestTask(page.activity, url.toString(),
				new CommentPageCallback(page, nextPage));
	}
}
