/*
 * Each time the waterfall view is ready for more, decides whether to fetch the next page: with a
 * network, more data and no request in flight, it sets loadingMore, advances page and calls
 * loadNextPage; otherwise it passes a completion or no-network message to the loader's listener.
 */
package com.norlanix.mimigoModule.goodslist;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.view.PageReadyCallback;

final class ScrollLoadListener implements PageReadyCallback {

    private final GoodsListLoader owner;

    ScrollLoadListener(GoodsListLoader pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onPageReady() {
        if (this.owner.hasNetwork) {
            if (!this.owner.noMoreData) {
                if (!this.owner.loadingMore) {
                    // Set before loading so repeated callbacks during the fetch do nothing until
                    // GoodsListHandler case 5 clears it.
                    this.owner.loadingMore = true;
                    this.owner.page++;
                    this.owner.loadNextPage();
                }
            } else {
                this.owner.listener.onMessage(this.owner.resources.getString(StringIds.text_loaddatacomplete));
            }
        } else {
            this.owner.listener.onMessage(this.owner.resources.getString(StringIds.text_nonetwork));
        }
    }
}
