/*
 * When a finger lifts over the waterfall scroll view, posts message 2000 to its handler after 200
 * ms if the content view and scroll listener are set; it returns false so the view still handles
 * the event.
 */
package com.norlanix.mimigoModule.view;

import android.view.MotionEvent;
import android.view.View;

final class WaterFallTouchListener implements View.OnTouchListener {
	
	final WaterFallScrollView scrollView;
	
	WaterFallTouchListener(WaterFallScrollView scrollView){
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (scrollView.contentView != null && scrollView.scrollListener != null) {
				scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(2000), 200);
			}
			break;
		}
		return false;
	}
	
}
