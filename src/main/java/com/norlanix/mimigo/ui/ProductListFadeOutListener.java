package com.norlanix.mimigo.ui;

import android.view.View;
import android.view.animation.Animation;

final class ProductListFadeOutListener implements Animation.AnimationListener {

    final MiMiGoProductListActivity activity;

    ProductListFadeOutListener(MiMiGoProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.orderDialog.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
