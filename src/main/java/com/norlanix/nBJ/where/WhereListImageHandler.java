/*
 * Writes image values into rows of WhereListActivity's item list from Handler messages, then
 * redraws through its adapter; what 5 blanks a row, and what -9999 stores obj's text in the row
 * named by the DOWNIMG_TAG bundle entry.
 */
package com.norlanix.nBJ.where;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.where.adapter.SpaceListAdapter;

import java.util.HashMap;

final class WhereListImageHandler extends Handler
{
	final WhereListActivity activity;

	WhereListImageHandler(WhereListActivity whereListActivity)
	{
		activity = whereListActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (5 == message.what) {
			int index = Integer.parseInt(message.obj.toString());
			// Indexes at or past the list size are ignored, e.g. index 5 with three rows.
			if (index < activity.items.size()) {
				((HashMap)activity.items.get(index)).put(SpaceListAdapter.keys[1], "");
				activity.listAdapter.notifyDataSetChanged();
			}
		} else if (-9999 == message.what) {
			Bundle bundle = message.getData();
			if (bundle.containsKey("DOWNIMG_TAG")) {
				int index = Integer.parseInt(bundle.getString("DOWNIMG_TAG"));
				if (index < activity.items.size()) {
					((HashMap)activity.items.get(index)).put(SpaceListAdapter.keys[1], message.obj.toString());
					activity.listAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
