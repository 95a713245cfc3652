/*
 * Handler for the place list screen. Code 23 shows a first page and code 13 appends one, each
 * taking obj as a two-element array of LinkedLists. Code 22 shows an error text and code 11 shows
 * a toast. Each of these four sets hasMore back to true; other codes change nothing.
 */
package com.norlanix.nBJ.where;

import android.os.Handler;
import android.os.Message;

import com.norlanix.util.ToastUtils;

import java.util.LinkedList;

final class WhereListMessageHandler extends Handler
{
	final WhereListActivity activity;

	WhereListMessageHandler(WhereListActivity whereListActivity)
	{
		activity = whereListActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 13:
		{
			Object page[] = (Object[])message.obj;
			activity.appendPage((LinkedList)page[0], (LinkedList)page[1]);
			activity.hasMore = true;
			break;
		}
		case 23:
		{
			Object page[] = (Object[])message.obj;
			activity.showFirstPage((LinkedList)page[0], (LinkedList)page[1]);
			activity.hasMore = true;
			break;
		}
		case 22:
			activity.showError(message.obj.toString());
			activity.hasMore = true;
			break;
		case 11:
			ToastUtils.showInfo(activity, message.obj.toString());
			activity.hasMore = true;
			break;
		}
	}
}
