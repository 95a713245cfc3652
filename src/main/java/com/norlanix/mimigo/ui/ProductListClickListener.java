/*
 * Click handler for the product list screen that closes the activity's order dialog when its flag
 * says the dialog is shown.
 */
package com.norlanix.mimigo.ui;

import android.view.View;

final class ProductListClickListener implements android.view.View.OnClickListener {

    final MiMiGoProductListActivity activity;

    ProductListClickListener(MiMiGoProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks while no dialog is shown do nothing.
        if (activity.dialogShown) {
            activity.hideOrderDialog();
        }
    }
}
