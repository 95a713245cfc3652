/*
 * Opens a friend's detail screen when an entry in the detail activity's joined-user list is
 * tapped. It passes that user's id under the "userid" extra and starts the screen for a result
 * with request code 1.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.norlanix.nBJ.friend.FriendDetailActivity;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.NavigationUtils;

final class ActionDetailItemClickListener implements OnItemClickListener {
	final ActionDetailActivity activity;
	
	ActionDetailItemClickListener(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps at positions at or beyond the size of joinUsers start nothing. The cast assumes
		// every element of joinUsers is a UserInfoPo.
		if (position < activity.joinUsers.size()) {
			Bundle localBundle = new Bundle();
			localBundle.putString("userid",
					((UserInfoPo) activity.joinUsers.get(position)).getUserId());
			NavigationUtils.startActivityForResultWithExtras(activity, 
					FriendDetailActivity.class, 1, localBundle);
		}
	}
}
