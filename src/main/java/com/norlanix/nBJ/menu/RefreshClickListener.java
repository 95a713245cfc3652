/*
 * Click listener that only posts message 6 to the activity's linkHandler, leaving the handler's
 * code for 6 to decide the action.
 */
package com.norlanix.nBJ.menu;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class RefreshClickListener implements android.view.View.OnClickListener
{
    final RecommondAppActivity activity;

    RefreshClickListener(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        HandlerUtil.sendMessage(activity.linkHandler, 6);
    }
}
