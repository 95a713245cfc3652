/*
 * Maps what codes for the invite-friend screen to UI steps. 15 shows the footer's loading text and
 * spinner. 17 turns the footer into a tap-to-retry prompt. 16 loads friends, 7 shows a first list,
 * 18 appends more rows, 19 removes the footer and 11 shows a toast. Codes 7 and 18 expect an
 * ArrayList in msg.obj.
 */
package com.norlanix.activity.action;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.ToastUtils;

import java.util.ArrayList;

final class InviteFriendHandler extends Handler {

	final InviteFriendActivity activity;

	InviteFriendHandler(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (15 == msg.what) {
			TextView footerText = (TextView) this.activity.footerView
					.findViewById(R.id.text_footer);
			ImageView image = (ImageView) this.activity.footerView
					.findViewById(R.id.progressbar_footer);
			footerText.setText("加载中...");
			footerText.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
		} else if (16 == msg.what) {// 数据加载
			this.activity.loadFriends();
		} else if (17 == msg.what) {
			TextView footerText = (TextView) activity.footerView
					.findViewById(R.id.text_footer);
			ImageView image = (ImageView) activity.footerView
					.findViewById(R.id.progressbar_footer);
			footerText.setText("请点击重新加载...");
			image.setVisibility(View.GONE);
			// Each failure attaches a new retry listener, and that listener is given this handler.
			footerText.setOnClickListener(new InviteFriendRetryListener(this));
		} else if (7 == msg.what) {
			ArrayList dataList = (ArrayList) msg.obj;
			InviteFriendActivity.showFriends(activity, dataList);
		} else if (18 == msg.what) {
			ArrayList dataList = (ArrayList) msg.obj;
			InviteFriendActivity.appendMoreFriends(activity, dataList);
			// After rows are appended, the string flag pageLoaded is set to "1".
			activity.pageLoaded = "1";
		} else if (19 == msg.what) {
			activity.listView.removeFooterView(activity.footerView);
		} else if (11 == msg.what) {
			ToastUtils.showInfo(activity,
					msg.obj.toString());
		}
	}
}
