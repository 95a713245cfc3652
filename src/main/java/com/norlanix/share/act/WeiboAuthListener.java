package com.norlanix.share.act;

import android.os.Bundle;

import com.norlanix.util.PreferenceHelper;
import com.norlanix.share.sdk.ShareTypes;
import com.weibo.net.a_2;
import com.weibo.net.e;
import com.weibo.net.r;
import com.weibo.net.v;
import com.weibo.net.w;

final class WeiboAuthListener implements v {

	final ShareMessageActivity activity;

	WeiboAuthListener(ShareMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(e exception) {
		// 新浪微博授权错误触发此事件
	}

	@Override
	public final void a(w error) {
	}

	@Override
	public final void a(Bundle values) {

		activity.accessToken = values.getString("access_token");
		activity.expiresIn = values.getString("expires_in");

		a_2 token = new a_2(activity.accessToken,
				PreferenceHelper.getStringOrEmpty(activity, "share.sina_app_secret"));

		token.a(activity.expiresIn);
		activity.expiresIn = token.b + "";

		ShareTypes.saveAuthInfo(activity, token.a, token.a(),
				"Sina", activity.expiresIn);
		// 新浪微博授权成功触发此事件
		r.a().a(token);

		activity.finishSharing();
	}

	@Override
	public final void a() {
		// 新浪微博授权取消触发此事件
	}
}
