/*
 * Runs the home screen's work for each message code on the handler's thread. It calls
 * loadInterestTypes (28), initNavButtons (27), showActions (7), appendMoreActions (18),
 * loadActions (16), loadInterestActions (29) or showNoInterestHint (30). It also puts the list
 * footer into a loading state (15), removes the footer (19), or puts it into a click-to-reload
 * state (17). Codes 17 and 18 are the ones the home load callbacks post to loadHandler.
 */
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
	public final void handleMessage(Message msg) {
		if (28 == msg.what)
			activity.loadInterestTypes();
		else if(27 == msg.what) {
			ActionHomeActivity.initNavButtons(activity);
		} else if (15 == msg.what) {
			TextView footerText = (TextView) activity.footerView.findViewById(R.id.text_footer);
			ImageView imageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			// The footer shows loading text, and both the text and the progress image are made
			// visible.
			footerText.setText("加载中...");
			footerText.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		} else if (7 == msg.what) {
			@SuppressWarnings("unchecked")
			ArrayList<ActionPo> actions = (ArrayList<ActionPo>) msg.obj;
			ActionHomeActivity.showActions(activity, actions);
		} else if (18 == msg.what) {
			@SuppressWarnings("unchecked")
			ArrayList<ActionPo> actions = (ArrayList<ActionPo>) msg.obj;
			ActionHomeActivity.appendMoreActions(activity, actions);
			// Setting pageLoaded to "1" lets ActionHomeScrollListener request again. That listener
			// sets the flag to "0" before each request.
			activity.pageLoaded = "1";
		} else if (19 == msg.what) {
			activity.listView.removeFooterView(activity.footerView);
		} else if (16 == msg.what) {
			activity.loadActions();
		} else if (29 == msg.what) {
			ActionHomeActivity.loadInterestActions(activity);
		} else if (30 == msg.what) {
			ActionHomeActivity.showNoInterestHint(activity);
		} else if (17 == msg.what) {
			TextView footerText = (TextView) activity.footerView.findViewById(R.id.text_footer);
			ImageView imageView = (ImageView) activity.footerView.findViewById(R.id.progressbar_footer);
			// The progress image is hidden, and the footer text becomes clickable through a
			// RetryLoadClickListener that is given this handler, not the activity.
			footerText.setText("请点击重新加载...");
			imageView.setVisibility(View.GONE);
			footerText.setOnClickListener(new RetryLoadClickListener(this));
		}
	}
}
