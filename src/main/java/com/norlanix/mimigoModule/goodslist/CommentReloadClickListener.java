/*
 * Click handler that sends message code 6 to the detail page's uiHandler, so that handler decides
 * what happens.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class CommentReloadClickListener implements View.OnClickListener {

    final GoodsDetailView page;

    CommentReloadClickListener(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

    @Override
    public final void onClick(View v) {
		HandlerUtil.sendMessage(this.page.uiHandler, 6);
	}
}
