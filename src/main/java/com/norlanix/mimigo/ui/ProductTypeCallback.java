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
        activity.onSearch(s);
    }

    @Override
    public final void onCategorySelected(String s1, String s2, String s3) {
        activity.onCategorySelected(s1, s2, s3);
    }

    @Override
    public final void showWarning(String s) {
        activity.showWarning(s);
    }
}
