/*
 * Dispatches clicks on the action detail screen by view id. Back finishes with RESULT_OK, the
 * option button calls showJoinConfirmDialog, and delete calls requestDeleteAction. The other
 * buttons start screens with a Bundle built from actionInfo or actionId. The user, address,
 * invite-friend and contact-list screens are started for a result with request code 1, while the
 * share list is started without one. The user, share, address and contact-list branches read
 * actionInfo, so they depend on the detail load having set it.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.friend.FriendDetailActivity;
import com.norlanix.nBJ.where.WhereDetailActivity;
import com.norlanix.share.act.ShareMessageActivity;
import com.norlanix.share.act.ShareSelectListActivity;
import com.norlanix.util.NavigationUtils;

final class ActionDetailMenuClickListener implements OnClickListener {
	final ActionDetailActivity activity;
	
	ActionDetailMenuClickListener(ActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back_titlebar:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.btn_option_titlebar:
			ActionDetailActivity.showJoinConfirmDialog(activity);
			break;
		case R.id.layout_action_userinfo:
			Bundle userBundle = new Bundle();
			// The creator id, which the load callback stored with setLabel, is passed as userid.
			userBundle.putString("userid", activity.actionInfo.getLabel());
			NavigationUtils.startActivityForResultWithExtras(activity, 
					FriendDetailActivity.class, 1,
					userBundle);
			break;
		case R.id.btn_share_action_userinfo:
			Bundle shareBundle = new Bundle();
			// Both share texts are identical. Each joins the creator nickname (getExtra), the
			// action name (getUrl), the address (getIconUrl) and getName with bracket separators.
			shareBundle.putString(ShareMessageActivity.CONTENT_KEY,
					"【" + activity.actionInfo.getExtra() + "】发起【" + activity.actionInfo.getUrl()
					+ "】,地点：【" + activity.actionInfo.getIconUrl() + "】,时间：" + activity.actionInfo.getName());
			shareBundle.putString(ShareMessageActivity.QQ_CONTENT_KEY,
					"【" + activity.actionInfo.getExtra() + "】发起【" + activity.actionInfo.getUrl()
					+ "】,地点：【" + activity.actionInfo.getIconUrl() + "】,时间：" + activity.actionInfo.getName());
			// The image key carries the creator avatar, which the load callback stored with
			// setTag. imagePrefixUrl is sent separately under prefix.
			shareBundle.putString(ShareMessageActivity.IMAGE_URL_KEY, activity.actionInfo.getTag());
			shareBundle.putString("prefix", activity.imagePrefixUrl);
			NavigationUtils.startActivityByName(activity, 
					ShareSelectListActivity.class.getName(), shareBundle);
			break;
		case R.id.btn_seeAddress_action_actioninfo:
			Bundle bundle = new Bundle();
			// The shop id stored with setCount is turned into text by appending "", so 42 becomes
			// "42".
			bundle.putString("id", activity.actionInfo.getCount() + "");
			bundle.putString("from_activity", "ActionDetailActivity");
			NavigationUtils.startActivityForResultWithExtras(activity, WhereDetailActivity.class,
					1, bundle);
			break;
		case R.id.btn_invite_friend_actiondetail:
			Bundle inviteFriendBundle = new Bundle();
			inviteFriendBundle.putString("actionid", activity.actionId);
			NavigationUtils.startActivityForResultWithExtras(activity, InviteFriendActivity.class, 
					1, inviteFriendBundle);
			break;
		case R.id.btn_invite_contactlist_actiondetail:
			Bundle sendsms = new Bundle();
			sendsms.putString("action_creator_nickname", activity.actionInfo.getExtra());
			sendsms.putString("action_name", activity.actionInfo.getUrl());
			sendsms.putString("action_time", activity.actionInfo.getName());
			NavigationUtils.startActivityForResultWithExtras(activity, InviteContactListActivity.class, 
					1, sendsms);
			break;
		case R.id.btn_deleteaction_actiondetail:
			ActionDetailActivity.requestDeleteAction(activity);
			break;
		}
	}
}
