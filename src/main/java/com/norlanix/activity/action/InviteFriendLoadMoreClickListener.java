/*
 * Load-more footer tap: when the network is available, it works out the next page from how many
 * friends are already held and loads it.
 */
package com.norlanix.activity.action;

import android.view.View;

final class InviteFriendLoadMoreClickListener implements View.OnClickListener {
   final InviteFriendActivity activity;

   InviteFriendLoadMoreClickListener(InviteFriendActivity paramInviteFriendActivity) {
      this.activity = paramInviteFriendActivity;
   }

   @Override
   public final void onClick(View paramView) {
      if(this.activity.hasNetwork) {
         // At 20 rows per page, 40 friends give 40/20+1 = 3, while 45 also give 3 because of
         // integer division.
         this.activity.page = this.activity.friends.size() / 20 + 1; // the page after those shown
         InviteFriendActivity.loadNextPage(this.activity);
      }

   }
}
