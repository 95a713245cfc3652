/*
 * Worker thread that posts the owning HttpRequestTask's prebuilt entity to its URL. A 200 reply
 * with a body is decoded by RequestCodec.parseResponse and stored in the task's result; any other
 * status leaves null. The callback's onSuccess then runs on this worker thread. Any exception,
 * including one thrown by onSuccess, goes to postResult so the task's handler calls onFailure.
 */
package com.norlanix.util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class EntityPostThread extends Thread {
    final HttpRequestTask owner;

    EntityPostThread(HttpRequestTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        super.run();
        try {
            String url = owner.url;
            HttpEntity entity = owner.entity;
            boolean encrypted = owner.encrypted;
            String result = null;
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams paras = client.getParams();
            // Connecting gives up after 6 s and reading after 30 s without data; both surface as
            // exceptions handled below.
            HttpConnectionParams.setConnectionTimeout(paras, 6000);
            HttpConnectionParams.setSoTimeout(paras, 30000);
            HttpPost post = new HttpPost(url);
            if (entity != null) 
                post.setEntity(entity);
            HttpResponse response = client.execute(post);
            if (200 == response.getStatusLine().getStatusCode()) {
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null)
                    result = RequestCodec.parseResponse(org.apache.commons.io.IOUtils.toString(responseEntity.getContent(), "UTF-8"), encrypted);
            }
            post.abort();
            client.getConnectionManager().shutdown();
            owner.result = result;
            owner.callback.onSuccess(owner.result);
        } catch (Exception e) {
            owner.postResult(e);
            e.printStackTrace();
        }
    }
}
