/*
 * Message handler for the my-actions screen. 15 shows the footer's loading text and progress
 * image, 16 refreshes, 11 shows a toast, 18 redraws the adapter, 19 removes the footer, 22 shows a
 * message, 23 shows the action list and 26 loads actions. Codes not listed are ignored.
 */
package com.norlanix.activity.action;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.ToastUtils;

final class MyActionHandler extends Handler {
	final MyActionActivity activity;

	MyActionHandler(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 15:
			TextView footerText = (TextView) this.activity.footerView
					.findViewById(R.id.text_footer);
			ImageView footerImage = (ImageView) this.activity.footerView
					.findViewById(R.id.progressbar_footer);
			footerText.setText(this.activity.getString(R.string.text_loading));
			footerText.setVisibility(View.VISIBLE);
			footerImage.setVisibility(View.VISIBLE);
			return;
		case 16:
			this.activity.refresh();
			return;
		case 11:
			ToastUtils.showInfo(this.activity, msg.obj.toString());
			return;
		case 18:
			this.activity.adapter.notifyDataSetChanged();
			// Setting pageLoaded back to "1" here and for 22 and 23 marks the current page request
			// as finished.
			this.activity.pageLoaded = "1";
			return;
		case 19:
			// Any exception from removing the footer is printed rather than thrown, so the handler
			// keeps processing later messages.
			try {
				this.activity.listView.removeFooterView(this.activity.footerView);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		case 22:
			this.activity.showMessage(msg.obj.toString());
			this.activity.pageLoaded = "1";
			return;
		case 23:
			this.activity.showActionList();
			this.activity.pageLoaded = "1";
			return;
		case 26:
			this.activity.loadActions();
			return;
		}
	}
}
