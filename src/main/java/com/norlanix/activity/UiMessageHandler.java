/*
 * Turns clear-cache progress messages into UI actions on the activity's looper. Message 33 shows
 * dialog id 1 from onCreateDialog. Message 34 dismisses that dialog and opens UnbindActivity once
 * the deletion has finished.
 */
package com.norlanix.activity;

import android.os.Handler;
import android.os.Message;

import com.norlanix.share.act.UnbindActivity;
import com.norlanix.util.NavigationUtils;

final class UiMessageHandler extends Handler {
  final BaseActivity activity;

  UiMessageHandler(BaseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (33 == msg.what) {
      activity.showDialog(1);
    } else if (34 == msg.what) {
      activity.dismissDialog(1);
      NavigationUtils.startActivity(activity, UnbindActivity.class);
    }
  }
}
