/*
 * A vertical LinearLayout that puts a hidden header above its inflated children and lets the user
 * drag it down to request a refresh. init measures the header and hides it with a top margin equal
 * to minus its height. onFinishInflate finds the scrolling child, and onInterceptTouchEvent takes
 * a downward move only when that child sits at its top, setting canPull. onTouchEvent then moves
 * the header by half the finger distance and switches between the pull, release and refreshing
 * states. Releasing with the margin at 0 or more calls the listener; resetHeader hides the header
 * and sets the state back to pull, which re-enables interception.
 */
package com.norlanix.mimigoModule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.DrawableRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.act.ViewIds;

public class PullToRefreshView extends LinearLayout {

	//下拉状态
	private static final int TYPE_PULL = 2;
	//释放状态
	private static final int TYPE_RELEASE = 3;
	//刷新状态
	private static final int REFRESHING = 4;

	//刷新监听器
	private OnHeaderRefreshListener refreshListener;
	//头部视图
	private View headerView;
	//下拉箭头
	private ImageView arrowImage;
	//提示文本
	private TextView statusText;
	//进度条
	private ProgressBar progressBar;
	//弹出动画
	private RotateAnimation pullAnimation;
	//收回动画
	private RotateAnimation releaseAnimation;
	//布局器
	private LayoutInflater inflater;
	//状态
	private int state;
	
	/**
	 * Measured header height in pixels; a top margin of minus this value puts the header just out
	 * of sight.
	 */
	private int headerHeight;
	
	/**
	 * While true, onTouchEvent consumes every event and does nothing with it.
	 */
	private boolean touchLocked;
	
	/**
	 * Raw screen Y of the last down or handled move, so moving the header does not shift the
	 * reference point.
	 */
	private int lastY;
	
	private AdapterView adapterView;
	
	private ScrollView scrollView;
	
	/**
	 * Set to 1 by onInterceptTouchEvent once a pull is allowed; onTouchEvent moves the header only
	 * while it is 1.
	 */
	private int canPull;

	
	/**
	 * The params are set again so that the changed margin is applied at the next layout pass.
	 */
	private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
	}

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {  		
		// Turns the arrow from 0 to -180 degrees about its centre in 250 ms, and fillAfter keeps
		// it at the end angle.
		pullAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullAnimation.setInterpolator(new LinearInterpolator());
		pullAnimation.setDuration(250);
		pullAnimation.setFillAfter(true);

		releaseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		releaseAnimation.setInterpolator(new LinearInterpolator());
		releaseAnimation.setDuration(250);
		releaseAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());
		
		// Inflated with this view as parent but not attached, so the layout params from XML match
		// LinearLayout.
		headerView = inflater.inflate(LayoutIds.refresh_header, this, false);
		
        arrowImage = (ImageView) headerView.findViewById(ViewIds.pull_to_refresh_image);
        
        statusText = (TextView) headerView.findViewById(ViewIds.pull_to_refresh_text);
        
        progressBar = (ProgressBar) headerView.findViewById(ViewIds.pull_to_refresh_progress);

		ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();

		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		} 

		// A parent spec of 0 is UNSPECIFIED with size 0, so a fixed XML width is measured exactly
		// and match or wrap widths are left unconstrained; only the height result is used.
		int headerWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int headerHeightSpec;

		// A fixed XML height is measured as given; otherwise UNSPECIFIED lets the header report
		// its natural height.
		if (layoutParams.height > 0) {
			headerHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
		} else {
			headerHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		//宽度创建本View时采用的宽度参数
		//高度创建本View时采用的高度参数
		headerView.measure(headerWidthSpec, headerHeightSpec);
		
		headerHeight = headerView.getMeasuredHeight();
		
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		
		params.topMargin = -headerHeight;
		
		// Added in the constructor, before any XML children, so the header is always child 0.
		addView(headerView, params);
	}
	
	public final void resetHeader() {
		setHeaderTopMargin(-headerHeight);//隐藏头部
		arrowImage.setVisibility(View.VISIBLE);
		arrowImage.setImageResource(DrawableRes.ic_pulltorefresh_arrow);
		statusText.setText(StringIds.pull_to_refresh_pull_label);
		progressBar.setVisibility(View.GONE);
		state = TYPE_PULL;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The count includes the header added in init, so fewer than 2 means no content child at
		// all.
		int viewCount = getChildCount();
		
		if (viewCount < 2) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		
		// If there are several AdapterView or ScrollView children, the last one of each type wins.
		for (int i = 0; i < viewCount; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView) {
				adapterView = (AdapterView) view;
			}
			
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		//元素触屏位置y
		int y = (int)event.getRawY();
		
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_MOVE:
		
			//在当前Y的基础上加上当前Y和最后Y的差来进行弹性滚动
			int deltaY = y - lastY;
			
			boolean shouldIntercept = false;
			
			if (state != REFRESHING) {
				// A pull starts only from a downward move while the list shows item 0 with its top
				// edge at 0.
				if (adapterView != null && deltaY > 0) {
					//第一个单元格
					View child = adapterView.getChildAt(0);
					
					if (child == null) {
						//列表为空时不拦截
						return false;
					}
						
					//如果等于0，表示要到顶部，但并不一定说明已经完全到顶部，需要判断第一个可见项的位置，
					//有可能第一个可见项位置为0的时候如果第一项位置大于0，即显示的不是列表的第一项
					if (deltaY > 0 && adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
						// The else branch below allows for list padding: with paddingTop 10, a
						// first child at top 14 differs by 4, which is within 8 pixels, so it
						// still counts as the top.
						shouldIntercept = true;//下拉并且第一个可见项为第一项，表示滚动到列表
						//最上方了
						canPull = shouldIntercept ? 1 : canPull;
					} else if (deltaY > 0 
									&& adapterView.getFirstVisiblePosition() == 0 
									&& Math.abs(child.getTop() - adapterView.getPaddingTop()) <= 8) {
						shouldIntercept = true;
						
						//下拉并且在第一个可见项为第一项的情况下第一个子view的topMargin非常接近0
						
						canPull = shouldIntercept ? 1 : canPull;
					}
				}
				
				// A ScrollView only needs its scroll offset at 0 and the finger moving down.
				if (scrollView != null) {
					if (deltaY > 0 && scrollView.getScrollY() == 0) {
						shouldIntercept = true;
						
						canPull = shouldIntercept ? 1 : canPull;
					}
				}
			}
			
			// Returning true sends the rest of the gesture to onTouchEvent instead of the child.
			if (shouldIntercept) {
				return true;
			}
			
			break;
			
		// Only the start point is stored, and false is returned so the child still gets the down
		// event; deltaY above is measured from here until onTouchEvent takes over.
		case MotionEvent.ACTION_DOWN:
			lastY = y;
		}
		
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (touchLocked) {
			//事件由本方法处理
			return true;
		}
		
		int y = (int) event.getRawY();	

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_MOVE:
			
			int deltaY = y - lastY;
			
			if (canPull == 1) {
				
				LayoutParams params = (LayoutParams) headerView.getLayoutParams();
				
				// The header follows half the finger distance: a 40 px move with a margin of -120
				// gives -100.
				float newTopMargin = params.topMargin + deltaY * 0.5f;

				if (deltaY < 0 && canPull == 1 && params.topMargin <= -headerHeight) {
					//头部已完全收起，不再上移
				} else {
					params.topMargin = (int) newTopMargin;
					
					headerView.setLayoutParams(params);
					
			        invalidate();
				}
				
				int topMargin = params.topMargin;
				
				// A margin of 0 means the header is fully shown; the state check makes the release
				// label and animation start only once per crossing.
				if (topMargin >= 0 && state != TYPE_RELEASE) {					
					statusText.setText(StringIds.pull_to_refresh_release_label);					
					arrowImage.clearAnimation();					
					arrowImage.startAnimation(pullAnimation);
					state = TYPE_RELEASE;
				} else if (topMargin < 0 && topMargin > -headerHeight) {//上拉下拉的中途状态
					arrowImage.clearAnimation();
					arrowImage.startAnimation(pullAnimation);
					statusText.setText(StringIds.pull_to_refresh_pull_label);
					state = TYPE_PULL;
				}
				
			}
			
			// Updated on every move, so each deltaY is the step since the previous event.
			lastY = y;
			
			break;
			
		// A cancel falls through and is handled like a finger lift.
		case MotionEvent.ACTION_CANCEL:

		case MotionEvent.ACTION_UP:
			
			LayoutParams params = (LayoutParams) headerView.getLayoutParams();
			
	           int topMargin = params.topMargin; 
			// With the header fully shown it is pinned at margin 0 and the listener is called;
			// otherwise it snaps back to hidden.
			if (canPull == 1) {
				if (topMargin >= 0) { //下拉门槛之上，开始加载
					// 开始刷新 
		            state = REFRESHING; 
		            // 刷新操作
		            setHeaderTopMargin(0);
		            
	               // 隐藏箭头 
		            arrowImage.setVisibility(View.GONE); 
		            arrowImage.clearAnimation(); 
		            arrowImage.setImageDrawable(null);
		            
	                // 显示进度条 
		            progressBar.setVisibility(View.VISIBLE); 
		            statusText.setText(StringIds.pull_to_refresh_refreshing_label);
		            
		             if (refreshListener != null) {
		            	 refreshListener.onRefresh(); 
		            }
				} else {
		            setHeaderTopMargin(-headerHeight); 
				}
			break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * The listener is called once per release past the threshold; after a refresh, resetHeader
	 * brings the header back.
	 */
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener ) {
		this.refreshListener = listener;
	}
		

}
