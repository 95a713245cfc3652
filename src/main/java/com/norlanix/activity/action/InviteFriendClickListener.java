/*
 * Handles taps on the invite-friend screen. The back button returns RESULT_OK and closes the
 * screen, and the option button starts the invite. The option row and the select-all box both flip
 * the box's selected state, and the adapter then selects or clears every listed friend to match.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.view.View;

import com.norlanix.nBJ.R;

final class InviteFriendClickListener implements View.OnClickListener {
   final InviteFriendActivity activity;

   InviteFriendClickListener(InviteFriendActivity paramInviteFriendActivity) {
      this.activity = paramInviteFriendActivity;
   }

   @Override
   public final void onClick(View paramView) {
      switch(paramView.getId()) {
      case R.id.btn_back_titlebar:
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
      // The back case has no break, so it falls into default, which only breaks; nothing else runs
      // after finish().
      default:
         break;
      case R.id.btn_option_titlebar:
         InviteFriendActivity.inviteFriends(this.activity);
         break;
      case R.id.optionLayout:
      case R.id.allcheckbox_invitefriend:
         // The toggle applies only when there are rows, so on an empty or unset list the box keeps
         // its state.
         if(this.activity.friendAdapter != null && this.activity.friendAdapter.getCount() > 0) {
            this.activity.selectAllBox.setSelected(!this.activity.selectAllBox.isSelected());
            if(this.activity.selectAllBox.isSelected()) {
               this.activity.friendAdapter.selectAll();
            } else {
               this.activity.friendAdapter.deselectAll();
            }
         }
      }

   }
}
