/*
 * List item listener that hands the share type map at the tapped row to
 * ShareSelectListActivity.handleShareItem, then closes the list.
 */
package com.norlanix.share.act;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final ShareSelectListActivity activity;

	ShareItemClickListener(ShareSelectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is used directly as the index into shareTypes.
		ShareSelectListActivity.handleShareItem(activity,
				(HashMap) activity.shareTypes.get(position));
		// 选择后关闭列表
		activity.finish();
	}
}
