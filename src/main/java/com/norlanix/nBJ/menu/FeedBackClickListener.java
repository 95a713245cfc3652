package com.norlanix.nBJ.menu;

import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.util.AppInfoUtils;
import com.norlanix.util.InputUtils;
import com.norlanix.util.PostRequest;
import com.norlanix.util.PreferenceUtils;
import com.norlanix.util.RequestParam;

import java.util.ArrayList;

final class FeedBackClickListener implements android.view.View.OnClickListener
{
    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_commit_feedback:
                if (FeedBackActivity.canSubmit)
                {
                    FeedBackActivity.canSubmit = false;
                    InputUtils.hideSoftInput(activity);
                    if (!FeedBackActivity.validateInput(activity))
                    {
                        FeedBackActivity.canSubmit = true;
                        return;
                    }
                    ArrayList params = new ArrayList();
                    String versionName = AppInfoUtils.getVersionName(activity, "com.norlanix.nBJ");
                    params.add(new RequestParam("content", "(V" + versionName + ")"
                            + activity.proposalEdit.getText().toString().trim()));
                    params.add(new RequestParam("qq", activity.contactEdit.getText().toString().trim()));
                    params.add(new RequestParam("access_token",
                            PreferenceUtils.getString(activity, "pref.access_token")));
                    params.add(new RequestParam("vvid", "android_".concat(versionName)));
                    String url = "http://api.example:8080/api.php".concat("/v1/feedback/post");
                    new PostRequest(activity, url, params, new FeedBackPostCallback(this));
                }
                break;
            case R.id.btn_back_titlebar:
                activity.finish();
                break;
        }
    }
}
