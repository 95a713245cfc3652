/*
 * Editor action handler for the home search box that does the same as the search button. A
 * non-empty keyword opens WhereListActivity with it as "keywordsearch"; an empty one shows a
 * toast.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.KeyboardUtils;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.ToastUtils;

final class WhereHomeSearchListener
	implements android.widget.TextView.OnEditorActionListener
{

	final WhereHomeActivity activity;

	WhereHomeSearchListener(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
	{
		String keyword = activity.searchEdit.getText().toString();
		if (!"".equals(keyword) && keyword != null)
		{
			Bundle bundle = new Bundle();
			bundle.putString("keywordsearch", keyword);
			NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 1, bundle);
		} else
		{
			ToastUtils.showInfo(activity, activity.getString(R.string.text_search));
		}
		// The keyboard is hidden in both cases, and returning false leaves the action unconsumed,
		// so the default handling still runs.
		KeyboardUtils.hideKeyboard(activity);
		return false;
	}
}
