/*
 * Turns a failure message from HttpRequestTask into the callback's onFailure on the handler's
 * thread. It first shows a timeout toast when the carried exception is a TimeoutException or
 * ConnectTimeoutException; other message codes are ignored.
 */
package com.norlanix.util;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

final class RequestResultHandler extends Handler {
	final HttpRequestTask owner;

	RequestResultHandler(HttpRequestTask owner) {
		super();
		this.owner = owner;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case -8888:
			Exception e = (Exception) message.obj;
			if (e != null)
                if (e instanceof TimeoutException || e instanceof ConnectTimeoutException)
                	ToastUtils.showError(owner.context, "连接超时! ");
			owner.callback.onFailure();
			break;
		}
	}
}
