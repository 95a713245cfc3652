/*
 * Handles failures posted as message -8888 with the exception in obj: logs it, shows a timeout
 * toast in the task's context for the three timeout exception types, and then calls the task
 * callback's onFailure for any such message. Other message codes are ignored.
 */
package com.norlanix.mimigoModule.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 错误处理.
 */
final class RequestErrorHandler extends Handler {

    private final HttpRequestTask task;

    RequestErrorHandler(final HttpRequestTask pTask) {
        this.task = pTask;
    }

    @Override
    public void handleMessage(final Message msg) {

        if (-8888 == msg.what) {
            Exception e = (Exception) msg.obj;
            Log.i("EventHandler2Get", "Exception..." + e.getMessage());

            if (e instanceof TimeoutException
                            || e instanceof ConnectTimeoutException
                            || e instanceof SocketTimeoutException) {
                Log.i("EventHandler2Get", "连接超时! ");
                ToastUtil.showError(this.task.context, "连接超时! ");
            } else {
                // Other errors are only logged, with no toast, before the callback below.
                Log.i("EventHandler2Get", "网络连接发生错误! ");
            }
            this.task.callback.onFailure();
        }
    }
}
