/*
 * Click listener for a waterfall cell that, when the owner has a listener, passes it the owner's
 * index read at click time.
 */
package com.norlanix.mimigoModule.view;

import android.view.View;

final class WaterFallItemClickHandler implements View.OnClickListener {
	
	final WaterFallItemView owner;
	
	WaterFallItemClickHandler(WaterFallItemView owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemClick(owner.index);
		}
	}
	
}
