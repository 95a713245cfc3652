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

    FormPostThread(HttpRequestTask httprequesttask) {
        super();
        this.owner = httprequesttask;
    }

    public final void run() {
        super.run();
        String s;
        HttpRequestTask httprequesttask;

        try {
            httprequesttask = owner;
            String url = owner.url;
            
            ArrayList arraylist = owner.params;
            boolean flag = owner.encrypted;
            s = null;
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpparams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpparams, 6000);
            HttpConnectionParams.setSoTimeout(httpparams, 30000);
            HttpPost post = new HttpPost(url);
            if (arraylist != null || flag)
                post.setEntity(new UrlEncodedFormEntity(RequestCodec.buildParams(arraylist, flag), "UTF-8"));
            HttpResponse response = client.execute(post);
            if (200 == response.getStatusLine().getStatusCode()) {
                HttpEntity httpentity = response.getEntity();
                s = null;
                if (httpentity != null)
                    s = RequestCodec.parseResponse(org.apache.commons.io.IOUtils.toString(httpentity
                            .getContent(), "UTF-8"), flag);
            }
            
            post.abort();
            client.getConnectionManager().shutdown();
            httprequesttask.result = s;
            owner.callback.onSuccess(owner.result);
        }catch(Exception e) {
            owner.postResult(e);
            e.printStackTrace();
        }
        
    }
}
