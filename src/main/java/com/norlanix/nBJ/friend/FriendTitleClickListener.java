/*
 * Routes title bar taps by view id: back starts the main screen and finishes this one, and add
 * friend opens the add-friend screen for a result with request code 1.
 */
package com.norlanix.nBJ.friend;

import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.MainActivity;
import com.norlanix.util.NavigationUtils;

final class FriendTitleClickListener implements View.OnClickListener {
	final FriendActivity activity;

	FriendTitleClickListener(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back_titlebar:{// go to home page.
				NavigationUtils.startActivityAndFinish(activity, MainActivity.class);
			}
			break;
			case R.id.btn_addfriend_friendactivity:{//add friend.
				NavigationUtils.startActivityForResult(activity, AddFriendActivity.class, 
						1);
			}
			break;
			// Taps from any other view are ignored.
			default:
				break;
		}
	}
}
