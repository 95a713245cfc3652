package com.norlanix.activity;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {
  final BaseActivity activity;

  ClearCacheClickListener(BaseActivity baseactivity) {
    this.activity = baseactivity;
  }

  @Override
  public final void onClick(View view) {
    activity.showClearCacheDialog();
  }
}
