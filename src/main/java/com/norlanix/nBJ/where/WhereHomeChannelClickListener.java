/*
 * Item click handler for the channel list on the places home screen. The position indexes
 * activity.channels, whose map gives the id under keys[0] and the name under keys[2]; both go to
 * WhereListActivity, started for result with request code 1.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.where.adapter.ChannelListAdapter;
import com.norlanix.util.NavigationUtils;

import java.util.HashMap;

final class WhereHomeChannelClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final WhereHomeActivity activity;

	WhereHomeChannelClickListener(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Bundle bundle = new Bundle();
		bundle.putString("keywordchannelID", (String)((HashMap)activity.channels.get(position)).get(ChannelListAdapter.keys[0]));
		bundle.putString("keywordchannel", (String)((HashMap)activity.channels.get(position)).get(ChannelListAdapter.keys[2]));
		NavigationUtils.startActivityForResultWithExtras(activity, WhereListActivity.class, 1, bundle);
	}
}
