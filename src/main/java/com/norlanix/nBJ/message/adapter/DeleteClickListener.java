/*
 * Forwards a tap on a row's delete button to the activity's deleteNotice with the row position.
 * The adapter's context must be a MessageActivity or the cast fails.
 */
package com.norlanix.nBJ.message.adapter;

import android.view.View;

import com.norlanix.nBJ.message.MessageActivity;

final class DeleteClickListener
    implements android.view.View.OnClickListener {
     DeleteClickListener(MessageAdapter messageadapter, int position) {
    	adapter = messageadapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((MessageActivity) adapter.context).deleteNotice(position);
    }

    private final int position;
    final MessageAdapter adapter;
}
