package com.norlanix.nBJ.menu;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.HandlerUtils;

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
        activity.appList = RecommondAppActivity.parseAppList(result);
        HandlerUtils.sendEmptyMessage(activity.linkHandler, 7);
    }

    @Override
    public final void onError()
    {
        RecommondAppActivity.showLoadError(activity);
    }
}
