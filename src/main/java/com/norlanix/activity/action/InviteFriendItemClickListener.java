/*
 * Opens FriendDetailActivity for the tapped friend in InviteFriendActivity, passing that friend's
 * user id under "userid" with request code 1.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.friend.FriendDetailActivity;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.NavigationUtils;

final class InviteFriendItemClickListener implements
		AdapterView.OnItemClickListener {
	final InviteFriendActivity activity;

	InviteFriendItemClickListener(InviteFriendActivity paramInviteFriendActivity) {
		this.activity = paramInviteFriendActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Only positions inside the friends list open a detail screen; with 10 friends, a tap at
		// position 10 or beyond does nothing.
		if (paramInt < this.activity.friends.size()) {
			Bundle localBundle = new Bundle();
			localBundle
					.putString("userid", ((UserInfoPo) this.activity.friends.get(paramInt))
							.getUserId());
			NavigationUtils.startActivityForResultWithExtras(
					this.activity, FriendDetailActivity.class, 1, localBundle);
		}
	}
}
