/*
 * Confirm button of the clear-cache dialog. It closes the dialog, posts message 33 so the progress
 * dialog appears, then runs the deletion on a ClearCacheThread.
 */
package com.norlanix.activity;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  ClearCacheConfirmListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int idx) {
    activity.dialog.dismiss();
    activity.uiHandler.sendEmptyMessage(33);
    new ClearCacheThread(this).start();
  }
}
