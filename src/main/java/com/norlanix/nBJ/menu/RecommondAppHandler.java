/*
 * Routes messages posted to this handler's thread onto a RecommondAppActivity: code 6 loads the
 * apps, code 7 shows the app pages, and any other code is ignored.
 */
package com.norlanix.nBJ.menu;

import android.os.Handler;
import android.os.Message;

final class RecommondAppHandler extends Handler
{
    final RecommondAppActivity activity;

    RecommondAppHandler(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 6:
                activity.loadApps();
                break;

            case 7:
                activity.showAppPages();
                break;
        }
    }
}
