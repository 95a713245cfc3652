/*
 * Worker thread that sends the owning task's parameter list as a UTF-8 form POST, built by
 * RequestCodec.buildParams according to the task's encryption flag. Only a 200 reply with a body
 * is decoded; otherwise the result stays null. The result is stored on the task before onSuccess
 * runs on this thread. Any exception is posted back so onFailure runs on the handler's thread.
 */
package com.norlanix.util;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class FormPostThread extends Thread {
    final HttpRequestTask owner;

    FormPostThread(HttpRequestTask owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        super.run();
        try {
            String url = owner.url;
            
            ArrayList params = owner.params;
            boolean encrypted = owner.encrypted;
            String result = null;
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpPost post = new HttpPost(url);
            // A body is attached when params exist or encryption is on. HttpRequestTask always
            // turns encryption on, so buildParams is called even with null params.
            if (params != null || encrypted)
                post.setEntity(new UrlEncodedFormEntity(RequestCodec.buildParams(params, encrypted), "UTF-8"));
            HttpResponse response = client.execute(post);
            if (200 == response.getStatusLine().getStatusCode()) {
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null)
                    result = RequestCodec.parseResponse(org.apache.commons.io.IOUtils.toString(responseEntity
                            .getContent(), "UTF-8"), encrypted);
            }
            
            // abort releases the connection and shutdown frees this per-request client; both run
            // only when no exception was thrown.
            post.abort();
            client.getConnectionManager().shutdown();
            owner.result = result;
            owner.callback.onSuccess(owner.result);
        }catch(Exception e) {
            owner.postResult(e);
            e.printStackTrace();
        }
        
    }
}
