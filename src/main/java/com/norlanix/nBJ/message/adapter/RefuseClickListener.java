/*
 * Forwards a tap on a message item's refuse control to the hosting MessageActivity's
 * rejectFriendRequest, with the row position bound at construction.
 */
package com.norlanix.nBJ.message.adapter;

import android.view.View;

import com.norlanix.nBJ.message.MessageActivity;

final class RefuseClickListener
    implements android.view.View.OnClickListener {
     RefuseClickListener(MessageAdapter messageadapter, int position) {
        adapter = messageadapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((MessageActivity) adapter.context).rejectFriendRequest(position);
    }

    private final int position;
    /**
     * Its context must be a MessageActivity for the cast to succeed.
     */
    final MessageAdapter adapter;
}
