/*
 * Closes the feedback activity when any dialog button it is attached to is pressed, ignoring which
 * one.
 */
package com.norlanix.nBJ.menu;

import android.content.DialogInterface;

final class FeedBackDialogListener implements DialogInterface.OnClickListener{
	final FeedBackActivity activity;
	
	FeedBackDialogListener(FeedBackActivity activity){
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
