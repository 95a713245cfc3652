package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.mimigoModule.http.MessageSender;

final class CommentReloadClickListener implements View.OnClickListener {

    final GoodsDetailView page;

    CommentReloadClickListener(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

    @Override
    public final void onClick(View v) {
		MessageSender.sendEmptyMessage(this.page.uiHandler, 6);
	}
}
