package com.norlanix.mimigoModule.http;

import com.norlanix.util.HandlerUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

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
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);

            HttpResponse response = client.execute(new HttpGet(this.task.url));
            String result = null;
            if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            client.getConnectionManager().shutdown();

            if (!this.task.cancelled) {
                this.task.callback.onSuccess(result);
            }
        } catch (Exception e) {
            HandlerUtil.sendMessage(this.task.handler, -8888, e);
        }
    }
}
