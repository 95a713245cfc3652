/*
 * Forwards a tapped cell's click type, click id and name to the panel's HomeItemCallback, ignoring
 * taps without data or when no callback is set.
 */
package com.norlanix.mimigoModule.goodslist;

import com.norlanix.mimigoModule.po.HomeCatePo;
import com.norlanix.mimigoModule.view.OnHomeItemClickListener;

final class HomeCellClickListener implements OnHomeItemClickListener {
	final HomeSection panel;
	
	HomeCellClickListener(HomeSection panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onItemClick(HomeCatePo pos) {
		if(pos != null && panel.listener != null) {
			panel.listener.onItemClick(pos.getClickType(), pos.getClickId(), pos.getName());
		}
	}
	
}
