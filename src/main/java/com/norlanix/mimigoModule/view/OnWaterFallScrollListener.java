/*
 * WaterFallScrollView fires onScrolled, then exactly one of bottom, top or scrolling.
 */
package com.norlanix.mimigoModule.view;

public interface OnWaterFallScrollListener {
    
	void onScrolled(int t,int oldt);
	
	void onScrolling();
	
    void onScrollToBottom();
    
    void onScrollToTop();
}
