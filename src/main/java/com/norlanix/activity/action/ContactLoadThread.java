/*
 * Reads the sorted phone contacts on this thread and reports to the activity's messageHandler:
 * message 32 carries the list, and 42 means none were found.
 */
package com.norlanix.activity.action;

import java.util.ArrayList;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PhoneUtils;

final class ContactLoadThread extends Thread {
	final InviteContactListActivity activity ;
	ContactLoadThread(InviteContactListActivity activity) {
		this.activity = activity ;
	}
	@Override
	public final void run() {
		// 获取通讯录
		ArrayList dataList = PhoneUtils.getSortedContacts(activity);
		// A null list and an empty list are both treated as having no contacts.
		if (dataList != null && dataList.size() > 0) {
			// 显示通讯录
			HandlerUtil.sendMessage(activity.messageHandler, 32, dataList);
		} else {
			// 没有联系人
			HandlerUtil.sendMessage(activity.messageHandler, 42);
		}
	}
}
