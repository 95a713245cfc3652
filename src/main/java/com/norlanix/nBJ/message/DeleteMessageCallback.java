/*
 * Handles the server reply to deleting the message at a fixed list position. Any result, whatever
 * its text, posts code 25 with that position and then a success text to the activity's handler. An
 * error hides progress and posts a failure text.
 */
package com.norlanix.nBJ.message;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

final class DeleteMessageCallback
    implements FetchCallback {
     DeleteMessageCallback(MessageActivity messageActivity,
                           int position) {
        activity = messageActivity;
        this.position = position;
    }

    @Override
    public final void onError() {
        activity.hideProgress();
        HandlerUtil.sendMessage(activity.handler, 11, "删除信息失败");
    }

    @Override
    public final void onResult(String value) {
        HandlerUtil.sendMessage(activity.handler, 25, position);
        HandlerUtil.sendMessage(activity.handler, 11, "删除信息成功");
    }

    private final int position;
    final MessageActivity activity;
}
