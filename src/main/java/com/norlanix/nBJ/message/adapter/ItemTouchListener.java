/*
 * Watches touches on a message row and, on a leftward swipe, asks the hosting MessageActivity to
 * mark that row's notice read. The down event records the start x and each move compares against
 * it.
 */
package com.norlanix.nBJ.message.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.norlanix.nBJ.message.MessageActivity;

final class ItemTouchListener
    implements android.view.View.OnTouchListener {
     ItemTouchListener(MessageAdapter messageadapter, int position) {
        adapter = messageadapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only move events are consumed; down and up return false, leaving the view's own handling
        // to them.
        boolean moving = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            downX = motionEvent.getX();
        // Example: down at x=100 and a move to x=75 gives 25, over 20, so markNoticeRead runs; it
        // runs again on every later move past that threshold.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = motionEvent.getX();
            moving = true;
            // Swipe to the left by more than 20px
            if (downX - moveX > 20F)
            	((MessageActivity) adapter.context).markNoticeRead(position);
        }
        return moving;
    }

    final MessageAdapter adapter;
    private final int position;
    /**
     * Kept between events, so it holds the x of the latest down.
     */
    float downX;
    float moveX;
}
