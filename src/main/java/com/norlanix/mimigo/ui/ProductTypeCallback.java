/*
 * Routes CategoryCallback events from the goods-list module to the held product type activity:
 * back finishes it, a keyword opens search results, a chosen category opens its product list, and
 * warnings become toasts.
 */
package com.norlanix.mimigo.ui;

import com.norlanix.mimigoModule.goodslist.CategoryCallback;

final class ProductTypeCallback implements CategoryCallback {

    final MiMiGoProductTypeActivity activity;

    ProductTypeCallback(MiMiGoProductTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onSearch(String keyword) {
        activity.openSearchResult(keyword);
    }

    @Override
    public final void onCategorySelected(String type, String id, String name) {
        // Type, id and name pass through unchanged and in the same order.
        activity.openProductList(type, id, name);
    }

    @Override
    public final void showWarning(String message) {
        activity.showToast(message);
    }
}
