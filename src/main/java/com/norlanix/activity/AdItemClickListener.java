/*
 * Opens the link of a tapped ad. The clicked position indexes the ad list stored under the
 * activity's group key in BaseActivity's static map.
 */
package com.norlanix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norlanix.mimigo.model.AdsPo;
import com.norlanix.util.NavigationUtils;

import java.util.ArrayList;

final class AdItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;

	AdItemClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position,
			long l) {
		// Without network the tap is silently ignored.
		if (activity.hasNetwork)
			NavigationUtils.openUrl(
					((AdsPo) ((ArrayList) BaseActivity.adsByGroup.get(activity.groupKey))
							.get(position)).getUrl(), activity);
	}
}
