/*
 * Runs the GET of one HttpRequestTask and hands the body to its callback on this background
 * thread; failures go to the task's handler as a message.
 */
package com.norlanix.mimigoModule.http;

import com.norlanix.util.HandlerUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * 请求线程: GET task.url, 结果在本线程交给回调, 出错时向task.handler发送-8888.
 */
final class RequestThread extends Thread {

    private final HttpRequestTask task;

    RequestThread(HttpRequestTask pTask) {
        this.task = pTask;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.task.url).openConnection();
            // 连接超时6秒, 读取超时30秒
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(30000);

            String result = null;
            // A non-200 response passes null to onSuccess rather than being reported as an error.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                InputStream in = connection.getInputStream();
                result = IOUtils.toString(in, "UTF-8");
                in.close();
            }
            connection.disconnect();

            // Cancellation is checked only here, after the request has finished.
            if (!this.task.cancelled) {
                this.task.callback.onSuccess(result);
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            // The catch also covers exceptions thrown by onSuccess, so a failure in the callback
            // is also sent as -8888.
            HandlerUtil.sendMessage(this.task.handler, -8888, e);
        }
    }
}
