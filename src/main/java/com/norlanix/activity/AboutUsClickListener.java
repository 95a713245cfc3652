/*
 * Opens the about-us screen from the options popup by starting AboutUsActivity for a result, with
 * request code 1, through NavigationUtils.
 */
package com.norlanix.activity;

import android.view.View;

import com.norlanix.nBJ.menu.AboutUsActivity;
import com.norlanix.util.NavigationUtils;

final class AboutUsClickListener implements View.OnClickListener {
  final BaseActivity activity;

  AboutUsClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    NavigationUtils.startActivityForResult(this.activity, AboutUsActivity.class, 1);
  }
}
