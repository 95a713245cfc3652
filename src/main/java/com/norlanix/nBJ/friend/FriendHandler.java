/*
 * Drives FriendActivity's list and footer by message code. Code 16 shows loading and fetches
 * friends, 7 shows the first list, and 18 appends a further page. Codes 15 and 17 put the footer
 * into its loading or retry state, and 19 removes it. Code 18 also reopens scroll loading, so it
 * works together with FriendScrollListener.
 */
package com.norlanix.nBJ.friend;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.mimigo.model.UserInfoPo;

import java.util.ArrayList;

final class FriendHandler extends Handler {
	final FriendActivity activity;

	FriendHandler(FriendActivity fa) {
		this.activity = fa;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(15 == msg.what){
			// Both footer views are looked up again on each message.
			final TextView footerTextView = (TextView) activity.footerView.findViewById(R.id.text_footer);
			final ImageView footerImageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			footerTextView.setText("加载中...");
			footerTextView.setVisibility(View.VISIBLE);
			footerImageView.setVisibility(View.VISIBLE);
		}	
		
		else if(16 == msg.what){
			activity.showLoading();
			activity.loadFriends();
		}else if(17 == msg.what){
			final TextView footerTextView = (TextView) activity.footerView.findViewById(R.id.text_footer);
			final ImageView footerImageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			footerTextView.setText("请点击重新加载...");
			footerImageView.setVisibility(View.GONE);
			// The footer text becomes tappable only in the retry state; the listener is given this
			// handler.
			footerTextView.setOnClickListener(new FriendRetryClickListener(FriendHandler.this));
			
		}else if(7 == msg.what){
			// obj must be an ArrayList of UserInfoPo, or the cast fails.
			final ArrayList<UserInfoPo> dataList = (ArrayList<UserInfoPo>)msg.obj;
			FriendActivity.showFriends(activity, dataList);
		}else if(18 == msg.what){// next page loaded
			final ArrayList<UserInfoPo> dataList = (ArrayList<UserInfoPo>)msg.obj;
			FriendActivity.appendMoreFriends(activity, dataList);
			// loadState "1" lets FriendScrollListener, which set it to "0" before loading, request
			// the next page again.
			activity.loadState = "1";
		}else if(19 == msg.what){
			activity.listView.removeFooterView(activity.footerView);
		}
	}// end of handleMessage

}
