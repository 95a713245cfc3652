/*
 * Broadcast receiver that runs the base ActionChangeReceiver handling first and then reloads the
 * detail screen's shop through loadShop.
 */
package com.norlanix.nBJ.where;

import android.content.Context;
import android.content.Intent;

import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;

final class WhereDetailActionReceiver extends ActionChangeReceiver
{
	final WhereDetailActivity activity;

	WhereDetailActionReceiver(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		activity.loadShop();
	}
}
