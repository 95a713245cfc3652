/*
 * Retry click handler that puts the home screen into its loading state first, then fetches
 * channels and regions again.
 */
package com.norlanix.nBJ.where;

import android.view.View;

final class WhereHomeRefreshListener
	implements android.view.View.OnClickListener
{

	final WhereHomeActivity activity;

	WhereHomeRefreshListener(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showLoadingState();
		activity.loadChannelsAndRegions();
	}
}
