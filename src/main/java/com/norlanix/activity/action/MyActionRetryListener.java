/*
 * Forwards every click, whichever view it comes from, to MyActionActivity.refresh.
 */
package com.norlanix.activity.action;

import android.view.View;

final class MyActionRetryListener implements View.OnClickListener {
   final MyActionActivity activity;

   MyActionRetryListener(MyActionActivity paramMyActionActivity) {
      this.activity = paramMyActionActivity;
   }

   @Override
   public final void onClick(View paramView) {
      this.activity.refresh();
   }
}
