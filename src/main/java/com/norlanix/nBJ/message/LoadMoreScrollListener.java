/*
 * Triggers the next page load when the message list comes to rest within its last two rows, gated
 * by the activity's loadState and network flag.
 */
package com.norlanix.nBJ.message;

import android.widget.AbsListView;

import com.norlanix.util.HandlerUtil;

final class LoadMoreScrollListener
implements AbsListView.OnScrollListener {
     LoadMoreScrollListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView,
                                           int scrollState) {
        // Load the next page once the list stops near its end
        if ((listView.getLastVisiblePosition() >= listView.getCount() - 2)
                && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                && ("1".equals(activity.loadState))) {
            // Without a network, page and loadState stay as they are, so a later idle scroll can
            // try again.
            if (!activity.hasNetwork) {
                return;
            }
            // Setting loadState to "0" first blocks further triggers while it stays "0". For
            // example, with 20 rows, stopping with row 18 or 19 visible fires once.
            activity.loadState = "0";

            activity.page++;
            HandlerUtil.sendMessage(activity.handler, 26);
        }
    }

    final MessageActivity activity;
}
