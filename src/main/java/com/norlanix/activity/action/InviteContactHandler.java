/*
 * Applies results to the invite contact screen when messages arrive. Message 15 shows the footer's
 * loading text and progress image, 19 removes the footer, 11 shows msg.obj's text as a toast, 42
 * shows the empty-contacts message and 32 displays the contact list.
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

final class InviteContactHandler extends Handler {

	final InviteContactListActivity activity ;
	
	InviteContactHandler(InviteContactListActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (15 == msg.what) {
			TextView footerText = (TextView) activity.footerView
					.findViewById(R.id.text_footer);
			ImageView image = (ImageView) activity.footerView
					.findViewById(R.id.progressbar_footer);
			footerText.setText("加载中...");
			footerText.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
		} else if (19 == msg.what) {
			activity.listView.removeFooterView(activity.footerView);
		} else if (11 == msg.what) {
			// toString is called on msg.obj directly, so a message 11 must always carry a non-null
			// object.
			ToastUtils.showInfo(activity,
					msg.obj.toString());
		} else if (42 == msg.what) {
			// 没有联系人
			InviteContactListActivity.showEmptyMessage(activity, activity.getString(R.string.text_nocontent_contactlist));
		} else if (32 == msg.what) {
			// 显示通讯录
			final ArrayList dataList = (ArrayList) msg.obj ;
			// The list for message 32 comes from ContactLoadThread's obj, already sorted.
			InviteContactListActivity.showContacts(activity, dataList);
		}
	}
}
