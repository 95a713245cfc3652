/*
 * Turns each fling on a Gallery into a single one-item step by sending a left or right directional
 * key, and jumps to the other end of the adapter when the scroll offset is at the first or last
 * index.
 */
package com.norlanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery
{

	public MyGallery(Context context)
	{
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2)
	{
		// A finger moving right, e.g. from x=100 to x=300, counts as scrolling left toward earlier
		// items.
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		int kEvent;
		if (isScrollingLeft(e1, e2))
		{
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
			if(computeHorizontalScrollOffset() == 0)
				setSelection(getAdapter().getCount()-1);
		}
		else
		{
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
			if (computeHorizontalScrollOffset() == getAdapter().getCount()-1)
				setSelection(0);
		}
		// The key press moves one item, so the fling velocities are ignored; returning true
		// consumes the fling.
		onKeyDown(kEvent, null);
		return true;
	}
}
