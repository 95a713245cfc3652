/*
 * Opens the friend detail screen for a tapped add-friend row, passing that user's id under userid
 * with request code 1.
 */
package com.norlanix.nBJ.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.NavigationUtils;

final class AddFriendItemClickListener implements AdapterView.OnItemClickListener {
	final AddFriendActivity activity;

	AddFriendItemClickListener(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at positions beyond fetchedUsers are ignored, so get never goes out of range.
		if(position < activity.fetchedUsers.size()){
			final Bundle bundle = new Bundle();
			bundle.putString("userid", ((UserInfoPo) activity.fetchedUsers.get(position)).getUserId());
			NavigationUtils.startActivityForResultWithExtras(activity, FriendDetailActivity.class, 
					1, bundle);	
		}
	}
}
