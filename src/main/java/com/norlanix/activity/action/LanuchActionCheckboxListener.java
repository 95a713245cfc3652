/*
 * Flips LanuchActionActivity's displayToStranger flag on each click and mirrors the new value into
 * the selected state of btnVisibleToStranger.
 */
package com.norlanix.activity.action;

import android.view.View;

final class LanuchActionCheckboxListener implements View.OnClickListener {
	final LanuchActionActivity activity;

	LanuchActionCheckboxListener(LanuchActionActivity paramLanuchActionActivity) {
		this.activity = paramLanuchActionActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// The flag is flipped first, so the button always shows the value just stored.
		this.activity.displayToStranger = (!this.activity.displayToStranger);
		if (this.activity.displayToStranger) {
			this.activity.btnVisibleToStranger.setSelected(true);
			return;
		}
		this.activity.btnVisibleToStranger.setSelected(false);
	}
}
