/*
 * Options-popup button that asks the owning activity to show its clear-cache confirmation dialog.
 */
package com.norlanix.activity;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {
  final BaseActivity activity;

  ClearCacheClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showClearCacheDialog();
  }
}
