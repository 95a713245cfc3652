/*
 * Click listener that calls MessageActivity.loadNotices() on every click, so each repeated click
 * calls it again.
 */
package com.norlanix.nBJ.message;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener
{
    final MessageActivity activity;

    RetryClickListener(MessageActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.loadNotices();
    }
}
