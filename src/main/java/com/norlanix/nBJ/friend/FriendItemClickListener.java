/*
 * Opens the friend detail screen for a tapped friend row, passing that friend's id under userid
 * with request code 1.
 */
package com.norlanix.nBJ.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.NavigationUtils;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendActivity activity;

	FriendItemClickListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions outside fetchedFriends are skipped, so the list lookup stays in range.
		if(position < activity.fetchedFriends.size()){
			final Bundle bundle = new Bundle();
			bundle.putString("userid", ((UserInfoPo) activity.fetchedFriends.get(position)).getUserId());
			NavigationUtils.startActivityForResultWithExtras(activity, FriendDetailActivity.class, 
					1, bundle);	
		}
	}
}
