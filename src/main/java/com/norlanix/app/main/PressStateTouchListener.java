/*
 * Touch handler that swaps an ImageButton's background between a pressed bitmap on ACTION_DOWN and
 * a normal bitmap on ACTION_UP, giving press feedback.
 */
package com.norlanix.app.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PressStateTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	private final Bitmap pressedBitmap;
	private final Bitmap normalBitmap;
	
	PressStateTouchListener(MainActivity act, Bitmap pressed, Bitmap normal) {
		activity = act;
		pressedBitmap = pressed;
		normalBitmap = normal;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The view must be an ImageButton for the casts below, and other actions such as moves
		// leave the background unchanged.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageButton)v).setBackgroundDrawable(new BitmapDrawable(pressedBitmap));
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			((ImageButton)v).setBackgroundDrawable(new BitmapDrawable(normalBitmap));
		}
		// Returning false lets the view's own touch handling, including clicks, still run.
		return false;
	}

}
