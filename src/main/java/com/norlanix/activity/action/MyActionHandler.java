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

	MyActionHandler(MyActionActivity paramMyActionActivity) {
		this.activity = paramMyActionActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 15:
			TextView localTextView = (TextView) this.activity.footerView
					.findViewById(R.id.text_footer);
			ImageView localImageView = (ImageView) this.activity.footerView
					.findViewById(R.id.progressbar_footer);
			localTextView.setText(this.activity.getString(R.string.text_loading));
			localTextView.setVisibility(View.VISIBLE);
			localImageView.setVisibility(View.VISIBLE);
			return;
		case 16:
			this.activity.refresh();
			return;
		case 11:
			ToastUtils.showInfo(this.activity, paramMessage.obj.toString());
			return;
		case 18:
			this.activity.adapter.notifyDataSetChanged();
			this.activity.pageLoaded = "1";
			return;
		case 19:
			try {
				this.activity.listView.removeFooterView(this.activity.footerView);
				return;
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			return;
		case 22:
			this.activity.showMessage(paramMessage.obj.toString());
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
