/*
 * Passes every touch on its view to the activity's gestureDetector and returns its verdict, so an
 * event counts as consumed only when the detector handled it.
 */
package com.norlanix.nBJ.menu;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwardListener implements View.OnTouchListener
{
    final RecommondAppActivity activity;

    TouchForwardListener(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
