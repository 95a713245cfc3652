/*
 * Click listener that sets RESULT_OK on MessageActivity and then finishes it; the result is set
 * before finish() so that the calling activity receives it.
 */
package com.norlanix.nBJ.message;

import android.view.View;

import com.norlanix.activity.BaseActivity;

final class BackClickListener implements android.view.View.OnClickListener
{
    final MessageActivity activity;

    BackClickListener(MessageActivity messageActivity)
    {
        activity = messageActivity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        activity.setResult(BaseActivity.RESULT_OK);
        activity.finish();
    }
}
