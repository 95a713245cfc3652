/*
 * Turns the outcome of a feedback post into empty messages for the activity reached through the
 * parent click listener: what 3 on success and what 4 on failure; the success body is not
 * forwarded.
 */
package com.norlanix.nBJ.menu;

import com.norlanix.util.RequestCallback;

final class FeedBackPostCallback implements RequestCallback
{
    final FeedBackClickListener parent;

    FeedBackPostCallback(FeedBackClickListener clickListener)
    {
        this.parent = clickListener;
    }

    @Override
    public final void onSuccess(String result)
    {
        parent.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onFailure()
    {
        parent.activity.handler.sendEmptyMessage(4);
    }
}
