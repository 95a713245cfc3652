/*
 * Routes StatusCallback events from the goods-list module to the held product list activity: a
 * goods id opens that product's detail, and a message becomes a toast.
 */
package com.norlanix.mimigo.ui;

import com.norlanix.mimigoModule.goodslist.StatusCallback;

final class ProductListCallback implements StatusCallback {

    final MiMiGoProductListActivity activity;

    ProductListCallback(MiMiGoProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int goodsId) {
        activity.openProductDetail(goodsId);
    }

    @Override
    public final void onMessage(String message) {
        activity.showToast(message);
    }
}
