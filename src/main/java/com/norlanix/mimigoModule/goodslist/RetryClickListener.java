/*
 * Click listener that asks its GoodsListLoader for the next page, using the loader's current page
 * and network flag.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final GoodsListLoader owner;

    RetryClickListener(GoodsListLoader pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onClick(View pSrc) {
        this.owner.loadNextPage();
    }
}
