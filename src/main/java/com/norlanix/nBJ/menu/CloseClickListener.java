/*
 * Click listener that finishes the owning RecommondAppActivity, without setting a result, each
 * time its view is clicked.
 */
package com.norlanix.nBJ.menu;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener
{
    final RecommondAppActivity activity;

    CloseClickListener(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
