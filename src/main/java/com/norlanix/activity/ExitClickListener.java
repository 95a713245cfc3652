package com.norlanix.activity;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
  final BaseActivity activity;

  ExitClickListener(BaseActivity baseactivity) {
    this.activity = baseactivity;
  }

  @Override
  public final void onClick(View view) {
    BaseActivity.showExitConfirm(this.activity);
  }
}
