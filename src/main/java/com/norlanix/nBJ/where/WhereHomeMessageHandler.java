/*
 * Routes Handler messages to the held WhereHomeActivity by what code: 46, 22 and 13 each call one
 * show method, and other codes are dropped.
 */
package com.norlanix.nBJ.where;

import android.os.Handler;
import android.os.Message;

final class WhereHomeMessageHandler extends Handler
{
	final WhereHomeActivity activity;

	WhereHomeMessageHandler(WhereHomeActivity whereHomeActivity)
	{
		activity = whereHomeActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 46:
			activity.showNoNetwork();
			return;
		case 22:
			activity.showLoadFailed();
			return;
		case 13:
			activity.showChannelList();
			return;
		}
	}
}
