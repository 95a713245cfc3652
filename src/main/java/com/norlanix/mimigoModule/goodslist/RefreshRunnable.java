/*
 * Resets the GoodsListLoader and then its refresh view's header, in that order.
 */
package com.norlanix.mimigoModule.goodslist;

final class RefreshRunnable implements Runnable {
	private final GoodsListLoader owner;

	RefreshRunnable(GoodsListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.reset();
		owner.refreshView.resetHeader();
	}
}
