/*
 * Opens the recommended-apps screen from the options popup by starting RecommondAppActivity for a
 * result, with request code 1, through NavigationUtils.
 */
package com.norlanix.activity;

import android.view.View;

import com.norlanix.nBJ.menu.RecommondAppActivity;
import com.norlanix.util.NavigationUtils;

final class RecommendAppClickListener implements View.OnClickListener {
  final BaseActivity activity;

  RecommendAppClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    NavigationUtils.startActivityForResult(this.activity, RecommondAppActivity.class, 1);
  }
}
