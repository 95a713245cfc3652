/*
 * Forwards a tap on a message row to the hosting MessageActivity's openNotice, passing the row
 * position fixed when this listener was created.
 */
package com.norlanix.nBJ.message.adapter;

import android.view.View;

import com.norlanix.nBJ.message.MessageActivity;

final class ItemClickListener
    implements android.view.View.OnClickListener {
     ItemClickListener(MessageAdapter messageadapter, int position) {
        adapter = messageadapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((MessageActivity) adapter.context).openNotice(position);
    }

    /**
     * Its context is cast to MessageActivity on each click.
     */
    final MessageAdapter adapter;
    private final int position;
}
