package com.norlanix.util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class EntityPostThread extends Thread {
    final HttpRequestTask owner;

    EntityPostThread(HttpRequestTask httprequesttask) {
        super();
        this.owner = httprequesttask;
    }

    @Override
    public final void run() {
        super.run();
        try {
            HttpRequestTask httprequesttask = owner;
            String url = owner.url;
            org.apache.http.HttpEntity entity = owner.entity;
            boolean flag = owner.encrypted;
            String s = null;
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams paras = client.getParams();
            HttpConnectionParams.setConnectionTimeout(paras, 6000);
            HttpConnectionParams.setSoTimeout(paras, 30000);
            HttpPost post = new HttpPost(url);
            if (entity != null) 
                post.setEntity(entity);
            HttpResponse response = client.execute(post);
            if (200 == response.getStatusLine().getStatusCode()) {
                HttpEntity httpentity = response.getEntity();
                if (httpentity != null)
                    s = RequestCodec.parseResponse(org.apache.commons.io.IOUtils.toString(httpentity.getContent(), "UTF-8"), flag);
            }
            post.abort();
            client.getConnectionManager().shutdown();
            httprequesttask.result = s;
            owner.callback.onSuccess(owner.result);
        } catch (Exception e) {
            owner.postResult(e);
            e.printStackTrace();
        }
    }
}
