/*
 * Holds one POST request's inputs and outcome and starts it at construction. Each constructor
 * fills the fields, turns encryption on, and only then starts the worker thread that reads them.
 * Failures return through postResult to a Handler created along with the task, so the task must be
 * built on a thread that has a Looper.
 */
package com.norlanix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class HttpRequestTask {
	String url;
	ArrayList params;
	org.apache.http.HttpEntity entity;
	boolean encrypted = false;
	String result;
	Handler handler = new RequestResultHandler(this);
	Context context;
	RequestCallback callback;

	public HttpRequestTask(Context context, String url, org.apache.http.HttpEntity entity, RequestCallback callback) {
		super();
		this.url = url;
		this.entity = entity;
		this.context = context;
		this.callback = callback;
		encrypted = true;
		new EntityPostThread(this).start();
	}

	public HttpRequestTask(Context context, String url, ArrayList params, RequestCallback callback) {
		super();
		this.url = url;
		this.params = params;
		this.context = context;
		this.callback = callback;
        encrypted = true;
        new FormPostThread(this).start();
	}

	public final void postResult(Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = -8888;
		if(obj != null) {
			msg.obj = obj;
		}
		handler.sendMessage(msg);
	}
}
