/*
 * A ScrollView for a waterfall layout that reports scroll position to an OnWaterFallScrollListener
 * and slows flings to four fifths of their velocity. initContent must be called once the child is
 * attached: it stores the first child as contentView and, only if one exists, installs the touch
 * listener and creates a WaterFallHandler. Each scroll change first reports the offsets, then
 * classifies the position as near the bottom, at the top, or in between.
 */
package com.norlanix.mimigoModule.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

//瀑布流布局
public class WaterFallScrollView extends ScrollView {

	OnWaterFallScrollListener scrollListener;//滚屏监听器

	//内容view
	View contentView;
	
	Handler handler;
	
	//仅用于判断触屏结束事件
	View.OnTouchListener touchListener = new WaterFallTouchListener(this);

	public WaterFallScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WaterFallScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaterFallScrollView(Context context) {
		super(context);
	}
	
	public final void initContent() {
		contentView = getChildAt(0);
		//结束触屏事件监听
		if (contentView != null) {
			setOnTouchListener(touchListener);
			handler = new WaterFallHandler(this);
		}
	}

	@Override
	public void fling(int velocityY) {
		// Integer math: 1000 becomes 800; multiplying first keeps precision.
		super.fling(velocityY * 4 / 5);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (scrollListener != null) {
			scrollListener.onScrolled(t, oldt);
		}
		
		//此时的距离最底部还有30个像素
		if (scrollListener != null && computeVerticalScrollRange()-30 <= getScrollY() + getHeight()) {
			//触发滚动到底部操作
			scrollListener.onScrollToBottom();
		} else if (getScrollY() == 0 ) {//滚动到顶部
			if (scrollListener != null) {
				scrollListener.onScrollToTop();
			}
		} else {
			if (scrollListener != null) {
				scrollListener.onScrolling();
			}
		}
	}
	
	public void setOnScrollListener(OnWaterFallScrollListener listener) {
		this.scrollListener = listener;
	}

}
