/*
 * On any click, passes the owning GoodsListLoader's handler and message code 6 to
 * HandlerUtil.sendMessage.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class ProductClickListener implements View.OnClickListener {
	private final GoodsListLoader owner;

	ProductClickListener(GoodsListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		HandlerUtil.sendMessage(owner.handler, 6);
	}
}
