/*
 * Editor-action counterpart of the search button: on an IME action it runs the same keyword check
 * and WhereListActivity launch with request code 1 and "keywordsearch", then hides the keyboard
 * whether or not the search started.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norlanix.nBJ.where.WhereListActivity;
import com.norlanix.util.KeyboardUtils;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.ToastUtils;

final class SearchEditorListener implements TextView.OnEditorActionListener {
	final MainActivity activity;
	
	SearchEditorListener(MainActivity act) {
		activity = act;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyword = activity.searchDistrictEdit.getText().toString();
		// The empty-string check is what rejects input here; whitespace-only text passes because
		// it is not trimmed.
		if(!"".equals(keyword) && keyword != null) {
			Bundle data = new Bundle();
    		data.putString("keywordsearch", keyword);
    		NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 0x01, data);
		} else {
			ToastUtils.showInfo(activity, "还没填写查询信息");
		}
        KeyboardUtils.hideKeyboard(activity);
        // Returning false keeps the editor's default action handling.
        return false;
	}

}
