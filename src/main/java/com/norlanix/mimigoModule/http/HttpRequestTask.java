/*
 * Holds one request's URL, context and ResultCallback. It starts a RequestThread as soon as it is
 * constructed, passing itself to that thread.
 */
package com.norlanix.mimigoModule.http;

import android.content.Context;
import android.os.Handler;

/**
 * 请求多线程处理.
 */
public final class HttpRequestTask {

    Context context;

    /**
     * URL.
     */
    String url;

    boolean cancelled = false;

    String tag;

    ResultCallback callback;

    /**
     * Field initializers run before the constructor body, so this handler exists before
     * startRequest launches the thread.
     */
    Handler handler = new RequestErrorHandler(this);

    public HttpRequestTask(Context pContext,
                    String pUrl, ResultCallback pCallback) {
                    url = pUrl;
                    context = pContext;
                    this.callback = pCallback;
        
                    this.startRequest();
    }

    private void startRequest() {
        RequestThread newThread = new RequestThread(this);
        newThread.start();
    }
}
