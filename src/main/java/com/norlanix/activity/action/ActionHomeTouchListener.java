/*
 * On every touch, updates the navigation arrows from the nav strip's current horizontal scroll
 * offset and threshold. Returning false leaves the event unconsumed, so the touched view still
 * handles it.
 */
package com.norlanix.activity.action;

import android.view.MotionEvent;
import android.view.View;

final class ActionHomeTouchListener implements View.OnTouchListener {

	final ActionHomeActivity activity;

	ActionHomeTouchListener(ActionHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent e) {
		activity.updateNavArrows(activity.navScrollView.getScrollX(),
				activity.navScrollThreshold);
		return false;
	}
}
