/*
 * Handler that updates channel icons on the home screen. Code 5 clears the icon path under keys[1]
 * for the channel whose index is in obj. Code -9999 stores the file path from obj at the index
 * given in "DOWNIMG_TAG". Both then redraw the list through notifyDataSetChanged, but a -9999
 * message without the tag is ignored.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.where.adapter.ChannelListAdapter;

import java.util.HashMap;

final class WhereHomeImageHandler extends Handler
{
	final WhereHomeActivity activity;

	WhereHomeImageHandler(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (5 == message.what) {
			int index = Integer.parseInt(message.obj.toString());
			((HashMap)activity.channels.get(index)).put(ChannelListAdapter.keys[1], "");
			activity.channelAdapter.notifyDataSetChanged();
		} else if (-9999 == message.what) {
			Bundle bundle = message.getData();
			if (bundle.containsKey("DOWNIMG_TAG")) {
				int index = Integer.parseInt(bundle.getString("DOWNIMG_TAG"));
				((HashMap)activity.channels.get(index)).put(ChannelListAdapter.keys[1], message.obj.toString());
				activity.channelAdapter.notifyDataSetChanged();
			}
		}
	}
}
