/*
 * Handles the invite screen's title bar and select-all controls. Back finishes with RESULT_OK, the
 * option button sends invitations to the chosen contacts, and the select-all layout or checkbox
 * toggles every row.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.view.View;

import com.norlanix.nBJ.R;

final class InviteContactClickListener implements View.OnClickListener {
	final InviteContactListActivity activity ;
	
	InviteContactClickListener(InviteContactListActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_titlebar:// 返回
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.btn_option_titlebar:// 确定操作
			InviteContactListActivity.inviteContacts(this.activity);
			break;
		case R.id.optionLayout:// 选择所有
		case R.id.allcheckbox_invitecontactlist:
			// With no adapter or zero rows, select-all does nothing and the checkbox keeps its
			// state.
			if (activity.contactAdapter != null
					&& activity.contactAdapter.getCount() > 0) {
				// The box is toggled first, and its new state then decides whether every row is
				// selected or cleared.
				activity.selectAllBox.setSelected(!activity.selectAllBox
						.isSelected());
				if (activity.selectAllBox.isSelected()) {
					activity.contactAdapter.selectAll();
				} else {
					activity.contactAdapter.deselectAll();
				}
			}
			break;
		default:
			break;
		}
	}
}
