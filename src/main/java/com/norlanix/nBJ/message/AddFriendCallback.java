/*
 * Handles the server reply to accepting a friend request for the row at a fixed list position.
 * Both outcomes hide the progress indicator. On success the row's map is marked done, so the
 * adapter hides the request buttons when it draws the row again.
 */
package com.norlanix.nBJ.message;

import com.norlanix.nBJ.message.adapter.MessageAdapter;
import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import java.util.HashMap;

final class AddFriendCallback
implements FetchCallback {
     AddFriendCallback(MessageActivity messageActivity,
                                      int position) {
    	 activity = messageActivity;
    	 this.position = position;
    }

    @Override
    public final void onError() {
    	activity.hideProgress();
        HandlerUtil.sendMessage(activity.handler, 16);
    }

    @Override
    public final void onResult(String value) {
    	activity.hideProgress();
        // A reply containing "1" counts as success even if it also contains "0". A reply with
        // neither digit only hides the progress.
        if (value.indexOf("1") >= 0) {
            HandlerUtil.sendMessage(activity.handler, 11, "同意添加好友操作成功");
            ((HashMap<String, String>) activity.messages.get(position)).put(MessageAdapter.keys[3], "1");
            HandlerUtil.sendMessage(activity.handler, 18);
        } else if (value.indexOf("0") >= 0)
            HandlerUtil.sendMessage(activity.handler, 11, "同意添加好友操作失败");
    }

    private final int position;
    final MessageActivity activity;
}
