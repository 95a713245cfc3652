/*
 * A click listener bound to one navigation item. Each instance keeps its position and asks the
 * activity to select that item when clicked.
 */
package com.norlanix.activity.action;

import android.view.View;

final class ActionHomeItemClickListener implements View.OnClickListener {

	final ActionHomeActivity activity;
	private final int position;

	ActionHomeItemClickListener(ActionHomeActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ActionHomeActivity.selectNav(activity, position);
	}
}
