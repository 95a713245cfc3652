/*
 * Runs on the add-friend screen's handler and routes each message code to it: 16 and 20 load page
 * pageIndex + 1, 7 shows the users carried in obj, and 11 toasts obj's text.
 */
package com.norlanix.nBJ.friend;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.ToastUtils;

final class AddFriendHandler extends Handler {
	final AddFriendActivity activity;

	AddFriendHandler(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override 
	public final void handleMessage(Message msg) {
		// Unlike code 20, code 16 clears loading before requesting the page.
		if(16 == msg.what){
			activity.loading = false;
			AddFriendActivity.loadPage(activity, activity.pageIndex + 1);				
		}else if(7 == msg.what){// update view.
			// obj is null when the list callback found an empty list.
			final ArrayList<UserInfoPo> dataList = (ArrayList<UserInfoPo>)msg.obj;
			AddFriendActivity.showUsers(activity, dataList);
		}else if(20 == msg.what){// reload data.
			AddFriendActivity.loadPage(activity, activity.pageIndex + 1);
		}else if(11 == msg.what){
			ToastUtils.showInfo(activity, msg.obj.toString());
		}
		
	}// end of handleMessage.
}
