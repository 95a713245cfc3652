package com.norlanix.activity.action;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.mimigo.model.ActionPo;

import java.util.ArrayList;

final class ActionHomeHandler extends Handler {
	final ActionHomeActivity activity;
	
	ActionHomeHandler(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message paramMessage) {
		if (28 == paramMessage.what)
			activity.loadInterestTypes();
		else if(27 == paramMessage.what) {
			ActionHomeActivity.initNavButtons(activity);
		} else if (15 == paramMessage.what) {
			TextView localTextView = (TextView) activity.footerView.findViewById(R.id.text_footer);
			ImageView imageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			localTextView.setText("加载中...");
			localTextView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		} else if (7 == paramMessage.what) {
			@SuppressWarnings("unchecked")
			ArrayList<ActionPo> XList = (ArrayList<ActionPo>) paramMessage.obj;
			ActionHomeActivity.showActions(activity, XList);
		} else if (18 == paramMessage.what) {
			@SuppressWarnings("unchecked")
			ArrayList<ActionPo> XList = (ArrayList<ActionPo>) paramMessage.obj;
			ActionHomeActivity.appendMoreActions(activity, XList);
			activity.pageLoaded = "1";
		} else if (19 == paramMessage.what) {
			activity.listView.removeFooterView(activity.footerView);
		} else if (16 == paramMessage.what) {
			activity.loadActions();
		} else if (29 == paramMessage.what) {
			ActionHomeActivity.loadInterestActions(activity);
		} else if (30 == paramMessage.what) {
			ActionHomeActivity.showNoInterestHint(activity);
		} else if (17 == paramMessage.what) {
			TextView localTextView = (TextView) activity.footerView.findViewById(R.id.text_footer);
			ImageView imageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			localTextView.setText("请点击重新加载...");
			imageView.setVisibility(View.GONE);
			localTextView.setOnClickListener(new RetryLoadClickListener(this));
		}
	}
}
