/*
 * Closes the product type activity when the view this listener is attached to is clicked, by
 * calling finish on that activity.
 */
package com.norlanix.mimigo.ui;

import android.view.View;

final class ProductTypeCloseListener implements android.view.View.OnClickListener {

    final MiMiGoProductTypeActivity activity;

    ProductTypeCloseListener(MiMiGoProductTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
