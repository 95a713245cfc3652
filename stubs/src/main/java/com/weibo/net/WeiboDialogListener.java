/* Stand-in for com.weibo.net.WeiboDialogListener of the Sina Weibo Android SDK v1. */
package com.weibo.net;

import android.os.Bundle;

public interface WeiboDialogListener {
	void onComplete(Bundle values);

	void onError(DialogError error);

	void onWeiboException(WeiboException error);

	void onCancel();
}
