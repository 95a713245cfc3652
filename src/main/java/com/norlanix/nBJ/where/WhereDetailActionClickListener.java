/*
 * Click handler for one action row on the place detail screen. It passes the row's event id,
 * stored as a String under keys[0], as "actionid" to ActionDetailActivity, started for result with
 * request code 1.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.view.View;

import com.norlanix.activity.action.ActionDetailActivity;
import com.norlanix.nBJ.where.adapter.SpaceActionAdapter;
import com.norlanix.util.NavigationUtils;

import java.util.HashMap;

final class WhereDetailActionClickListener implements View.OnClickListener
{
	final WhereDetailActivity activity;
	private final HashMap actionParams;

	WhereDetailActionClickListener(WhereDetailActivity whereDetailActivity, HashMap action)
	{
		activity = whereDetailActivity;
		actionParams = action;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle extras = new Bundle();
		extras.putString("actionid", (String)actionParams.get(SpaceActionAdapter.keys[0]));
		NavigationUtils.startActivityForResultWithExtras(activity, ActionDetailActivity.class, 1, extras);
	}
}
