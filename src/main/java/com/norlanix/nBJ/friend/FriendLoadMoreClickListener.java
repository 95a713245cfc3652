/*
 * Loads the next page of friends when tapped, but only while online.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

final class FriendLoadMoreClickListener implements View.OnClickListener {
	final FriendActivity activity;

	FriendLoadMoreClickListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onClick(View v) {
		if(activity.hasNetwork){
			// With 45 friends fetched, page becomes 45 / 20 + 1 = 3; with exactly 40 it is also 3.
			activity.page = activity.fetchedFriends.size() / 20 + 1; // the page after those shown
			FriendActivity.loadMoreFriends(activity);
		}
	}
}
