/*
 * Search button click handler that reads the district search field and, when it is not empty,
 * opens WhereListActivity for result with request code 1, passing the text as "keywordsearch"; an
 * empty field shows a toast instead.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.where.WhereListActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.ToastUtils;

final class SearchClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	SearchClickListener(MainActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		String keyword = activity.searchDistrictEdit.getText().toString();
		// The text is not trimmed, so a whitespace-only keyword still starts a search.
		if(!"".equals(keyword) && keyword != null) {
			Bundle data = new Bundle();
    		data.putString("keywordsearch", keyword);
    		NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 0x01, data);
		} else {
			ToastUtils.showInfo(activity, "还没填写查询信息");
		}
	}

}
