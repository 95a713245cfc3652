/*
 * Handler bound to one WaterFallScrollView; for message code 2000 it reads the content's measured
 * height, the scroll offset and the view height.
 */
package com.norlanix.mimigoModule.view;

import android.os.Handler;
import android.os.Message;

final class WaterFallHandler extends Handler {
	
	final WaterFallScrollView scrollView;
	
	WaterFallHandler(WaterFallScrollView scrollView){
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		//handler只在ACTION_UP时触发
		switch(msg.what){
		case 2000:
			// initContent creates this handler only after finding a non-null contentView.
			int y = scrollView.contentView.getMeasuredHeight();
			
			int scrollHeight = scrollView.getScrollY();
			
			int h = scrollView.getHeight();
			
		}	
	}
	
}
