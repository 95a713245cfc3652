/*
 * Starts activities with explicit intents and plays a transition for each. Forward moves apply the
 * push-left pair after startActivity, while the result-based moves set the fade pair before
 * startActivityForResult. The AndFinish variants finish the caller after starting the target, so
 * it leaves the back stack. openUrl hands a URL to any app that can view it and shows a toast when
 * none can.
 */
package com.norlanix.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 本类提供Activity间跳转相关的方法
 * 
 */
public final class NavigationUtils {

    /**
     * 使用指定参数跳转到新页面，并关闭本界面
     * 
     * @param fromActivity
     *            本界面
     * @param toActivity
     *            新页面
     * @param bundle
     *            跳转时携带参数
     */
    public static void startActivityWithExtrasAndFinish(Activity fromActivity, Class toActivity, Bundle bundle)
    {
        Intent intent = new Intent(fromActivity, toActivity);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
        // overridePendingTransition takes effect when called right after startActivity.
        fromActivity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
        // Finishing after the launch removes the caller, so Back from the new screen skips it.
        fromActivity.finish();
    }

    /**
     * 跳转到目标Activity，不关闭当前界面
     * 
     * @param fromActivity
     *            前一界面
     * @param toActivity
     *            目标界面
     */
    public static void startActivity(Activity fromActivity, Class toActivity)
    {
        Intent intent = new Intent(fromActivity, toActivity);
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
    }
    
	/**
	 * 界面跳转，目标页面关闭后提供返回值
	 * 
	 * @param fromActivity
	 *            前一个界面
	 * @param toActivity
	 *            跳转的目的页面
	 * @param requestCode
	 *            捕获回传值时用到的请求code
	 * @param passValue
	 *            跳转间传递的值
	 */
	public static void startActivityForResultWithExtras(Activity fromActivity, Class toActivity, int requestCode,
            Bundle passValue) {
		Intent intent = new Intent(fromActivity, toActivity);
		intent.putExtras(passValue);
		fromActivity.overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out);
		// requestCode comes back in the caller's onActivityResult to tell which launch returned.
		fromActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 界面跳转，目标页面关闭后提供返回值
	 * 
	 * @param fromActivity
	 *            前一个界面
	 * @param toActivity
	 *            跳转的目的页面
	 * @param requestCode
	 *            捕获回传值时用到的请求code
	 */
	public static void startActivityForResult(Activity fromActivity, Class toActivity, int requestCode) {
		Intent intent = new Intent(fromActivity, toActivity);
		fromActivity.overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out);
		fromActivity.startActivityForResult(intent, requestCode);
	}
    
	/**
	 * 跳转到指定界面，本界面关闭
	 * 
	 * @param fromActivity
	 *            前一个页面
	 * @param toActivity
	 *            新页面
	 */
	public static void startActivityAndFinish(Activity fromActivity, Class toActivity) {
		Intent nextActivity = new Intent(fromActivity, toActivity);
		fromActivity.startActivity(nextActivity);
		fromActivity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
		fromActivity.finish();
	}


	/**
	 * 带参数跳转到指定Activity
	 * 
	 * @param fromActivity
	 *            前一页面
	 * @param toActivityName
	 *            跳转的目标页面
	 * @param passedValue
	 *            跳转时带的参数
	 */
	public static void startActivityByName(Activity fromActivity, String toActivityName, Bundle passedValue) {
		Intent intent = new Intent();
		// The class name is resolved inside the caller's package, so a wrong name fails only at
		// launch with ActivityNotFoundException.
		intent.setClassName(fromActivity, toActivityName);
		// Extras are optional here; a null bundle is skipped.
		if (passedValue != null)
			intent.putExtras(passedValue);
		fromActivity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
		fromActivity.startActivity(intent);
	}

    /**
     * 外部跳转到浏览器
     * 
     * @param url
     *            跳转的地址
     * @param activity
     *            来源页面
     */
	public static void openUrl(String url, Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			// ACTION_VIEW with the parsed URI lets the system pick the handling app.
			intent.setData(Uri.parse(url));
			activity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			ToastUtils.showInfo(activity, "您没有安装浏览器,不能下载");
		}
	}
}
