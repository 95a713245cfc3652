/*
 * Applies the date and time chosen on five WheelView controls: on confirm it copies each wheel's
 * current index into LanuchActionActivity, builds eventTime as text, shows it in inputTime and
 * closes the dialog.
 */
package com.norlanix.activity.action;

import android.content.DialogInterface;

import com.norlanix.view.wheel.WheelView;

final class LanuchActionTimeDialogListener implements
		DialogInterface.OnClickListener {
	final LanuchActionActivity activity;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	private final WheelView monthWheel;
	private final WheelView yearWheel;

	LanuchActionTimeDialogListener(
			LanuchActionActivity paramLanuchActionActivity,
			WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel, WheelView hourWheel,
			WheelView minuteWheel) {
		this.activity = paramLanuchActionActivity;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
		this.hourWheel = hourWheel;
		this.minuteWheel = minuteWheel;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.year = this.yearWheel.getCurrentItem();
		this.activity.month = this.monthWheel.getCurrentItem();
		this.activity.day = this.dayWheel.getCurrentItem();
		this.activity.hour = this.hourWheel.getCurrentItem();
		this.activity.minute = this.minuteWheel.getCurrentItem();
		// Month and day indexes are zero-based, so 1 is added; hour and minute are not padded.
		// With year Y and indexes month 2, day 9, hour 8, minute 5 the text is "Y-3-10 8:5".
		this.activity.eventTime = new StringBuilder()
				.append(this.activity.year).append("-")
				.append(1 + this.activity.month).append("-")
				.append(1 + this.activity.day).append(" ")
				.append(this.activity.hour).append(":")
				.append(this.activity.minute).toString();
		this.activity.inputTime.setText(this.activity.eventTime);
		paramDialogInterface.dismiss();
	}
}
