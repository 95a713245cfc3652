/*
 * Handles clicks on the feedback screen: the commit button checks the form and posts it to the
 * feedback endpoint, and the title-bar back button closes the activity. A static canSubmit flag on
 * FeedBackActivity blocks double submits. It is cleared before any work starts and is set back
 * here only when validation fails, so re-enabling it after a sent request is left to
 * FeedBackPostCallback.
 */
package com.norlanix.nBJ.menu;

import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.util.AppUtil;
import com.norlanix.util.HttpRequestTask;
import com.norlanix.util.KeyboardUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.SimpleNameValuePair;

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
                // canSubmit is static, so this guard is shared by every FeedBackActivity instance,
                // not just this one.
                if (FeedBackActivity.canSubmit)
                {
                    FeedBackActivity.canSubmit = false;
                    KeyboardUtils.hideKeyboard(activity);
                    if (!activity.checkInput())
                    {
                        // Re-open the guard so the user can correct the input and press commit
                        // again.
                        FeedBackActivity.canSubmit = true;
                        return;
                    }
                    ArrayList params = new ArrayList();
                    String versionName = AppUtil.getVersionName(activity, "com.norlanix.nBJ");
                    // The app version is prefixed to the text, e.g. version "2.1" and text "hi"
                    // give content "(V2.1)hi".
                    params.add(new SimpleNameValuePair("content", "(V" + versionName + ")"
                            + activity.proposalEdit.getText().toString().trim()));
                    params.add(new SimpleNameValuePair("qq", activity.contactEdit.getText().toString().trim()));
                    params.add(new SimpleNameValuePair("access_token",
                            PreferenceHelper.getStringOrEmpty(activity, "pref.access_token")));
                    params.add(new SimpleNameValuePair("vvid", "android_".concat(versionName)));
                    String url = "https://api.example/api.php".concat("/v1/feedback/post");
                    // Creating the task starts the request; the callback gets this listener so it
                    // can reach the activity.
                    new HttpRequestTask(activity, url, params, new FeedBackPostCallback(this));
                }
                break;
            case R.id.btn_back_titlebar:
                activity.finish();
                break;
        }
    }
}
