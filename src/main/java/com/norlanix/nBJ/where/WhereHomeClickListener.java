/*
 * Click dispatcher for the places home screen. Back and the index button both finish with
 * RESULT_OK. The search button and the two district shortcuts open WhereListActivity for result
 * with a keyword or district extras, and "more" opens MoreSpaceActivity. Any other id needs a
 * stored login account; otherwise it opens LoginAndRegisterActivity with request code 4 and the id
 * as "button_id".
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.nBJ.R;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class WhereHomeClickListener implements android.view.View.OnClickListener
{
	final WhereHomeActivity activity;

	WhereHomeClickListener(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_back_titlebar:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.btn_bottom_index:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.btn_search_district:
		{
			String keyword = activity.searchEdit.getText().toString();
			// An empty keyword shows a toast and opens nothing.
			if (!"".equals(keyword) && keyword != null)
			{
				Bundle extras = new Bundle();
				extras.putString("keywordsearch", keyword);
				NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 1, extras);
				break;
			}
			ToastUtils.showInfo(activity, activity.getString(R.string.text_search));
			break;
		}
		case R.id.btn_district_top1:
		{
			Bundle extras = new Bundle();
			try
			{
				// The region list is the JSON text that WhereHomeDataCallback stores; shortcut one
				// uses entry 0 and shortcut two uses entry 1.
				JSONArray regions = new JSONArray(PreferenceHelper.getStringOrEmpty(activity, "pref.region_data"));
				extras.putString("keyworddistrictID", regions.getJSONObject(0).getString("id"));
				extras.putString("keyworddistrict", regions.getJSONObject(0).getString("name"));
			}
			catch (JSONException e) {
				// A parse error or a too-short list still launches WhereListActivity, with the
				// extras empty or holding only the id.
				e.printStackTrace();
			}
			NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 1, extras);
			break;
		}
		case R.id.btn_district_top2:
		{
			Bundle extras = new Bundle();
			try
			{
				JSONArray regions = new JSONArray(PreferenceHelper.getStringOrEmpty(activity, "pref.region_data"));
				extras.putString("keyworddistrictID", regions.getJSONObject(1).getString("id"));
				extras.putString("keyworddistrict", regions.getJSONObject(1).getString("name"));
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 1, extras);
			break;
		}
		case R.id.btn_district_more:
			NavigationUtils.startActivityForResult(activity, MoreSpaceActivity.class, 1);
			break;
		default:
		{
			String account = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
			if (account != null && account.length() > 0)
			{
				// A logged-in tap hands the clicked id to selectIcon.
				activity.selectIcon(view.getId());
				break;
			}
			Bundle extras = new Bundle();
			extras.putInt("button_id", view.getId());
			NavigationUtils.startActivityForResultWithExtras(activity, LoginAndRegisterActivity.class, 4, extras);
			break;
		}
		}
	}
}
