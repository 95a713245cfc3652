/*
 * Routes Handler messages to static methods on the held WhereDetailActivity, ignoring any what
 * code other than 13 or 48.
 */
package com.norlanix.nBJ.where;

import android.os.Handler;
import android.os.Message;

final class WhereDetailMessageHandler extends Handler
{
	final WhereDetailActivity activity;

	WhereDetailMessageHandler(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 13:
			WhereDetailActivity.showShop(activity);
			return;
		case 48:
			// message.obj must be non-null here, and its text is passed on as the failure detail.
			WhereDetailActivity.showLoadFailed(activity, message.obj.toString());
			return;
		}
	}
}
