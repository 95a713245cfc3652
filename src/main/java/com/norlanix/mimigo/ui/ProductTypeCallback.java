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
    public final void onSearch(String s) {
        activity.openSearchResult(s);
    }

    @Override
    public final void onCategorySelected(String s1, String s2, String s3) {
        activity.openProductList(s1, s2, s3);
    }

    @Override
    public final void showWarning(String s) {
        activity.showToast(s);
    }
}
