package com.norlanix.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

final class RequestResultHandler extends Handler {
	final HttpRequestTask owner;

	RequestResultHandler(HttpRequestTask httprequesttask) {
		super();
		this.owner = httprequesttask;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case -8888:
			Object obj = message.obj;
			Exception e = (Exception) obj;
			if (e != null)
                if (e instanceof TimeoutException || e instanceof ConnectTimeoutException)
                	ToastUtils.showError(owner.context, "连接超时! ");
			owner.callback.onFailure();
			break;
		}
	}
}
