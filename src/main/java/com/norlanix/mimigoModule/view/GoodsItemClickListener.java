/*
 * Turns a waterfall item click into a goods selection. The position is looked up in the host's
 * position-to-goods list, and its goods id is passed to the host callback.
 */
package com.norlanix.mimigoModule.view;

import com.norlanix.mimigoModule.po.GoodsPo;

/**
 * 商品点击监听器 实现类
 * 
 */

final class GoodsItemClickListener implements
	com.norlanix.mimigoModule.view.OnWaterFallItemClickListener {
	final WaterFallLayout host;

	GoodsItemClickListener(WaterFallLayout host) {
		super();
		this.host = host;
	}

	@Override
	public final void onItemClick(int position) {
		if (host.positionToGoods != null
				&& position < host.positionToGoods.size()) {	//用户选择的商品
			GoodsPo po = host.positionToGoods.get(position);
			host.callback.onItemSelected(po.getGoodsId());
		}

	}

}
