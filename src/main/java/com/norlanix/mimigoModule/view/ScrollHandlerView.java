/*
 * A ScrollView that passes each vertical scroll change, as new and old top offsets, to one
 * optional OnScrollListener; horizontal offsets are dropped.
 */
package com.norlanix.mimigoModule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollHandlerView extends ScrollView {

	private OnScrollListener scrollListener;
	
	public ScrollHandlerView(Context context) {
		super(context);
	}

	public ScrollHandlerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollHandlerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// The listener is null until setOnScrollListener is called.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(t, oldt);
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

}
