/*
 * A retry tap posts 16 to the launch-action handler, which starts the load chain again from user
 * info.
 */
package com.norlanix.activity.action;

import android.view.View;

import com.norlanix.util.HandlerUtil;

final class LanuchActionRetryListener implements View.OnClickListener {
   final LanuchActionActivity activity;

   LanuchActionRetryListener(LanuchActionActivity paramLanuchActionActivity) {
      this.activity = paramLanuchActionActivity;
   }

   @Override
   public final void onClick(View paramView) {
      HandlerUtil.sendMessage(this.activity.handler, 16);
   }
}
