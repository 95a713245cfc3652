/*
 * Dispatches taps on the launch-action form. Submit publishes the action only when validateInput
 * passes. See-address opens WhereListActivity for a result under request code 9, passing the
 * chosen interest's sort order as "keywordchannelID" and "for_shop". The time button shows the
 * picker, and back returns RESULT_OK and closes the screen.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.WhereListActivity;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.NavigationUtils;

final class LanuchActionClickListener implements View.OnClickListener {
	final LanuchActionActivity activity;

	LanuchActionClickListener(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_lanuch_lanuchaction:
			if (LanuchActionActivity.validateInput(this.activity))
				LanuchActionActivity.publishAction(activity);
			break;
		case R.id.btn_seeAddress_lanuchaction:
			// With no interest chosen, the code goes past the break and posts message 11 with a
			// prompt, which LanuchActionHandler shows as a top toast.
			if (activity.selectedInterest != null) {
				Bundle localBundle = new Bundle();
				// The sort order is the channel_id that LanuchActionInterestListener stores, sent
				// as a decimal string.
				localBundle
						.putString("keywordchannelID", new StringBuilder()
								.append(activity.selectedInterest.getSortOrder())
								.toString());
				localBundle.putString("request_for", "for_shop");
				NavigationUtils.startActivityForResultWithExtras(activity,
						WhereListActivity.class, 9, localBundle);
				break;
			}
			HandlerUtil.sendMessage(activity.handler, 11, "请先选择活动类型");
			break;
		case R.id.btn_selectTime_lanuchaction:
			LanuchActionActivity.showTimePicker(activity);
			break;
		case R.id.btn_back_titlebar:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
