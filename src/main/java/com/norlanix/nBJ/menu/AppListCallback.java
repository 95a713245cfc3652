/*
 * Feeds a fetch result back to the activity: the text is parsed into activity.appList before
 * message 7 is posted to linkHandler, and an error calls activity.showRetry().
 */
package com.norlanix.nBJ.menu;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtil;

import org.json.JSONException;

final class AppListCallback implements FetchCallback
{
    final RecommondAppActivity activity;

    AppListCallback(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) throws JSONException
    {
        // If parsing throws JSONException, message 7 is never sent.
        activity.appList = RecommondAppActivity.parseAppList(result);
        HandlerUtil.sendMessage(activity.linkHandler, 7);
    }

    @Override
    public final void onError()
    {
        activity.showRetry();
    }
}
