/*
 * Options-popup Exit button; it shows the shared exit confirmation dialog for the owning activity.
 */
package com.norlanix.activity;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
  final BaseActivity activity;

  ExitClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    BaseActivity.showExitConfirm(this.activity);
  }
}
