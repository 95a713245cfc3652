/*
 * Shows one number from a NumericWheelAdapter as text and steps it with vertical drags, wrapping
 * or stopping at the ends according to the cyclic flag.
 */
package com.norlanix.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/** A one-row wheel: shows the current item of its adapter; dragging up or down turns it by one item a step. */
public class WheelView extends TextView {
	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// An index set before any adapter exists is stored as given and is fitted to the range
		// only here.
		setCurrentItem(currentItem);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null) {
			currentItem = index;
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// With 12 items, index -1 becomes (-1 % 12 + 12) % 12 = 11 and index 12 becomes 0;
			// adding count keeps Java's negative remainder in range.
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		currentItem = index;
		setText(adapter.getItem(index));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// With 20-pixel text a step is 30 pixels; dragging up advances one item per step and
			// dragging down goes back one.
			float step = getTextSize() * 1.5f;
			if (Math.abs(event.getY() - lastY) >= step) {
				setCurrentItem(currentItem + (event.getY() < lastY ? 1 : -1));
				lastY = event.getY();
			}
		}
		return true;
	}
}
