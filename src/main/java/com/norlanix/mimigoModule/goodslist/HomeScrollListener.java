package com.norlanix.mimigoModule.goodslist;

import com.norlanix.mimigoModule.view.HomeItemView;
import com.norlanix.mimigoModule.view.OnScrollListener;

/**
 * Keeps bitmaps only for cells within two view heights of scrollY and recycles the rest. For
 * example, height 800 and scrollY 1000 keep cells between -600 and 2600.
 */
final class HomeScrollListener implements OnScrollListener {
	final HomeSection panel;
	
	HomeScrollListener(HomeSection panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onScrollChanged(int scrollY, int oldScrollY) {
		if(panel.cellViews != null && panel.cellViews.size() > 0) {
			panel.scrollHeight = panel.scrollView.getMeasuredHeight();
			// Scrolling up tests each cell's bottom and scrolling down tests its top; an unchanged
			// scrollY does nothing.
			if(scrollY > oldScrollY){
				//Move up
				if(panel.cellViews != null && panel.cellViews.size() > 0) {
					for(int i=0; i<panel.cellViews.size(); i++) {
						HomeItemView v = (HomeItemView)panel.cellViews.get(i);
						if(v != null){
							if(v.bottom < scrollY - 2 * panel.scrollHeight) {
								//Recycle bitmap: upper more than 2 screens
								v.recycle();
							}else if(v.bottom > 2 * panel.scrollHeight + scrollY){
								//Recycle bitmap: lower more than 2 screens
								v.recycle();
							}else {
								//Load image: within 2 screen heights
								v.loadImage();
							}
						}
					}
				}
			}else if(scrollY < oldScrollY){
				//Move down
				if(panel.cellViews != null && panel.cellViews.size() > 0) {
					for(int i=0; i<panel.cellViews.size(); i++) {
						HomeItemView v = (HomeItemView)panel.cellViews.get(i);
						if(v != null){
							if(v.top < scrollY - 2 * panel.scrollHeight) {
								//Recycle bitmap: upper more than 2 screens
								v.recycle();
							}else if(v.top > 2 * panel.scrollHeight + scrollY) {
								//Recycle bitmap: lower more than 2 screens
								v.recycle();
							}else {
								//Load image: within 2 screen heights
								v.loadImage();
							}
						}
					}
				}
			}
		}
	}
	
}
