/*
 * Handles a letter chosen on the side bar: it shows the uppercased letter as a tip, restarts the
 * delayed hide task and moves the list to that letter's row.
 */
package com.norlanix.activity.action;

import android.view.View;

import com.norlanix.view.LettersSelectionBar.OnLetterSelectedListener;

final class InviteContactLetterListener implements
		OnLetterSelectedListener {
	final InviteContactListActivity activity ;
	
	InviteContactLetterListener(InviteContactListActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void onLetterSelected(char c) {
		String key = new StringBuilder(String.valueOf(Character.toUpperCase(c))).toString();
		activity.letterTip.setText(key);
		activity.letterTip.setVisibility(View.VISIBLE);
		// The pending hide task is removed first, so quick successive picks keep the tip visible
		// until 1500 ms after the last pick.
		activity.handler.removeCallbacks(activity.hideTipTask);
		activity.handler.postDelayed(activity.hideTipTask, 1500);
		int position = activity.findLetterPosition(key);
		// A result of -1 means no row was found for the letter, and the list stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
