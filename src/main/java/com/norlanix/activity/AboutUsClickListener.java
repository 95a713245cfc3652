package com.norlanix.activity;

import android.view.View;

import com.norlanix.nBJ.menu.AboutUsActivity;
import com.norlanix.util.NavigationUtils;

final class AboutUsClickListener implements View.OnClickListener {
  final BaseActivity activity;

  AboutUsClickListener(BaseActivity baseactivity) {
    this.activity = baseactivity;
  }

  @Override
  public final void onClick(View view) {
    NavigationUtils.startActivityForResult(this.activity, AboutUsActivity.class, 1);
  }
}
