/* Stand-in for com.weibo.net.v, the obfuscated WeiboDialogListener of the Sina Weibo Android SDK v1. */
package com.weibo.net;

import android.os.Bundle;

public interface v {
	/** onComplete */
	void a(Bundle values);

	/** onError */
	void a(e error);

	/** onWeiboException */
	void a(w error);

	/** onCancel */
	void a();
}
