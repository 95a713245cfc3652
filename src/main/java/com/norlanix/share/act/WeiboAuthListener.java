/*
 * Receives the outcome of the Sina Weibo authorization dialog for a ShareMessageActivity. On
 * success it stores the token and expiry on the activity, saves them under "Sina", installs the
 * token on the Weibo singleton and then calls finishSharing. Errors, exceptions and cancels are
 * ignored.
 */
package com.norlanix.share.act;

import android.os.Bundle;

import com.norlanix.util.PreferenceHelper;
import com.norlanix.share.sdk.ShareTypes;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;

final class WeiboAuthListener implements WeiboDialogListener {

	final ShareMessageActivity activity;

	WeiboAuthListener(ShareMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(DialogError exception) {
		// 新浪微博授权错误触发此事件
	}

	@Override
	public final void onWeiboException(WeiboException error) {
	}

	@Override
	public final void onComplete(Bundle values) {

		activity.accessToken = values.getString("access_token");
		activity.expiresIn = values.getString("expires_in");

		// The stored Sina app secret serves as the token's secret, and that secret is saved along
		// with the token.
		AccessToken token = new AccessToken(activity.accessToken,
				PreferenceHelper.getStringOrEmpty(activity, "share.sina_app_secret"));

		token.setExpiresIn(activity.expiresIn);
		// The raw expires_in is replaced by token.expiresTime as set by setExpiresIn, so that
		// field is what gets saved.
		activity.expiresIn = token.expiresTime + "";

		ShareTypes.saveAuthInfo(activity, token.token, token.getSecret(),
				"Sina", activity.expiresIn);
		// 新浪微博授权成功触发此事件
		Weibo.getInstance().setAccessToken(token);

		// This runs only after the token is saved and installed, so the share can use it.
		activity.finishSharing();
	}

	@Override
	public final void onCancel() {
		// 新浪微博授权取消触发此事件
	}
}
