/*
 * Handles messages on the thread of the Looper this Handler is bound to; for a message whose what
 * is 12 it passes the text of its obj to the activity's openBuyPage, and it ignores every other
 * code.
 */
package com.norlanix.mimigo.ui;

import android.os.Handler;
import android.os.Message;

final class ProductDetailHandler extends Handler {

    final MimiGoProductDetailActivity activity;

    ProductDetailHandler(MimiGoProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 12:
                // message.obj must not be null for code 12, since toString is called on it
                // directly.
                activity.openBuyPage(message.obj.toString());
                break;
        }
    }
}
