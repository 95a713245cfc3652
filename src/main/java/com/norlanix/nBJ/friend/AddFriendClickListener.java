/*
 * Handles taps on the add-friend screen's title bar, select-all controls and change button. It
 * hands each one to the activity: closing, adding the checked friends, toggling every row, or
 * asking the main handler for another batch.
 */
package com.norlanix.nBJ.friend;

import android.app.Activity;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.util.HandlerUtil;

final class AddFriendClickListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendClickListener(AddFriendActivity afa) {
		this.activity = afa;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back_titlebar:{
				// The result is set before finish so the caller receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			break;
			case R.id.btn_option_titlebar:{// add the selected friends.
				AddFriendActivity.addSelectedFriends(activity);
			}
			break;
			// The layout and the checkbox share one branch, so tapping either toggles the same
			// select-all state.
			case R.id.optionLayout:
			case R.id.allcheckbox_addfriendactivity:{// select all.
				// With no adapter or zero rows the tap is ignored and the box keeps its state.
				if (activity.adapter != null && activity.adapter.getCount() > 0) {
					activity.allCheckBox.setSelected(!activity.allCheckBox.isSelected());
					if(activity.allCheckBox.isSelected()){
						activity.adapter.selectAll();
					}else{
						activity.adapter.deselectAll();
					}
				}
			}
			break;
			case R.id.btn_change_addfriendactivity:{// to change the data
				// After the last page has been reached, paging restarts at index 0 before message
				// 20 is sent.
				if(activity.noMoreData){
					activity.pageIndex = 0;
					activity.noMoreData = false;
				}
				HandlerUtil.sendMessage(activity.mainHandler, 20);
			}
			break;
			default:
				break;
		}// end of switch.
	}
}
