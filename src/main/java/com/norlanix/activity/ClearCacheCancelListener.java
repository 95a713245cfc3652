/*
 * Cancel button of the clear-cache dialog. It dismisses the stored dialog and then opens
 * UnbindActivity through NavigationUtils, without deleting anything.
 */
package com.norlanix.activity;

import android.content.DialogInterface;

import com.norlanix.share.act.UnbindActivity;
import com.norlanix.util.NavigationUtils;

final class ClearCacheCancelListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  ClearCacheCancelListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int idx) {
    activity.dialog.dismiss();
    NavigationUtils.startActivity(activity, UnbindActivity.class);
  }
}
