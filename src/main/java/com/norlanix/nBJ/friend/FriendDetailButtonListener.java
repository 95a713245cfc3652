/*
 * Routes FriendDetailActivity's clicks: the title-bar back button finishes with RESULT_OK, the
 * add-friend button calls addFriend, and any other view is ignored.
 */
package com.norlanix.nBJ.friend;

import android.app.Activity;
import android.view.View;

import com.norlanix.nBJ.R;

final class FriendDetailButtonListener implements View.OnClickListener {
	final FriendDetailActivity activity;

	FriendDetailButtonListener(FriendDetailActivity fda) {
		this.activity = fda;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back_titlebar:{
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			break;
			case R.id.btn_addfriend_friendetail:{
				activity.addFriend();
			}
			break;
			default:
				break;
		}
	}
}
