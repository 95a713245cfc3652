/*
 * Forwards a click on a home cell to the owning view's item listener, passing the category
 * captured at construction; the listener is read at click time, and nothing happens when it is
 * null.
 */
package com.norlanix.mimigoModule.view;

import android.view.View;

import com.norlanix.mimigoModule.po.HomeCatePo;

final class HomeItemClickHandler implements View.OnClickListener {
	
	private final HomeCatePo item;
	
	final HomeItemView owner;
	
	HomeItemClickHandler(HomeItemView owner,HomeCatePo item){
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (owner.clickListener != null) {
			owner.clickListener.onItemClick(item);
		}
	}
	
}
