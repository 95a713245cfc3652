/*
 * Handles taps on the action list by opening ActionDetailActivity with a request code of 1,
 * passing the tapped item's title from the activity's actionList under the "actionid" extra.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.util.NavigationUtils;

final class ActionItemClickListener implements AdapterView.OnItemClickListener {

	final ActionHomeActivity activity;
	
	ActionItemClickListener(ActionHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Taps at or beyond the end of actionList are ignored, so the cast and get below never
		// index past the list.
		if(position < activity.actionList.size()){
			Bundle bundle = new Bundle();
			
			bundle.putString("actionid", ((ActionPo)activity.actionList.get(position)).getTitle());
			//goto activity
			NavigationUtils.startActivityForResultWithExtras(activity, ActionDetailActivity.class, 
					1, bundle);
		}
	}
}
