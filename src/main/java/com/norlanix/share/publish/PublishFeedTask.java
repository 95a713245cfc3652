/*
 * Posts a text message, an optional image path and an app name and link read from preferences as a
 * signed form request to RenrenSession.apiUrl, then reports the outcome to a Handler. onPreExecute
 * shows a progress dialog, and doInBackground returns the response body or null. onPostExecute
 * dismisses the dialog, then sends message 6 when the body looks like a success and 7 otherwise.
 * The token and the signing both come from the shared RenrenSession singleton, so a token must be
 * set there before execute.
 */
package com.norlanix.share.publish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.norlanix.share.renren.RenrenSession;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class PublishFeedTask extends AsyncTask {

  String         imagePath;
  String         content;
  Handler        handler;
  Context        context;
  ProgressDialog progressDialog;

  public PublishFeedTask(Context context, String body, String imagePath,
      Handler handler) {
    this.context = context;
    this.imagePath = imagePath;
    this.content = body;
    this.handler = handler;
  }

  @Override
  protected final Object doInBackground(Object... o) {
    String mResult = null;
    RenrenSession mSession = RenrenSession.getInstance(context);

    // Without a token no request is made; the null result later becomes message 7.
    if (StringUtils.isEmpty(mSession.getAccessToken())) {
      return mResult;
    }

    Map<String, String> mParams = new HashMap<String, String>();
    if (!TextUtils.isEmpty(imagePath)) {
      mParams.put("image", imagePath);
    }
    mParams.put("method", "feed.publishFeed");
    mParams.put("v", "1.0");
    mParams.put("access_token", mSession.getAccessToken());
    mParams.put("format", "JSON");
    mParams.put("message", this.content);
    mParams.put("url", PreferenceHelper.getStringOrEmpty(context, "share.renren_app_down_rul"));
    mParams.put("name", PreferenceHelper.getStringOrEmpty(context, "share.renren_app_name"));
    mParams.put("action_link", PreferenceHelper.getStringOrEmpty(context,
        "share.renren_app_down_rul"));
    mParams.put("action_name", PreferenceHelper.getStringOrEmpty(context, "share.renren_app_name"));
    mParams.put("description", " ");

    // buildParams adds an MD5 "sig" over every entry, so all values must be in the map before this
    // call.
    List<NameValuePair> mParamList = mSession.buildParams(mParams);
    DefaultHttpClient mClient = new DefaultHttpClient();
    try {
      String url = RenrenSession.apiUrl;
      HttpParams pp = mClient.getParams();
      // Connect timeout is 6 seconds and read timeout is 30 seconds; a timeout arrives as an
      // IOException and leaves mResult null.
      HttpConnectionParams.setConnectionTimeout(pp, 6000);
      HttpConnectionParams.setSoTimeout(pp, 30000);
      HttpPost mPost = new HttpPost(url);
      if (mParamList != null) {
        mPost.setEntity(new UrlEncodedFormEntity(mParamList, "UTF-8"));
      }
      HttpResponse mHttpResponse = mClient.execute(mPost);
      // Only an HTTP 200 body is kept; any other status leaves mResult null even if the server
      // sent a body.
      if (200 == mHttpResponse.getStatusLine().getStatusCode()) {
        HttpEntity mHttpEntity = mHttpResponse.getEntity();
        if (mHttpEntity != null) {
          InputStream mInputStream = mHttpEntity.getContent();
          mResult = org.apache.commons.io.IOUtils.toString(mInputStream, "UTF-8");
        }
      }
      mPost.abort();
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // 关闭连接并释放资源
      mClient.getConnectionManager().shutdown();
    }
    return mResult;
  }

  @Override
  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    progressDialog.dismiss();
    final String feedId = "post_id";
    boolean mIsSuccess = false;
    String mResult = (String) result;
    if (!StringUtils.isEmpty(mResult)) {
      // Success needs "post_id" exactly once with text after it. For example, {"post_id":123}
      // splits into {" and ":123}, which is 2 parts. A body without it gives 1 part, and because
      // split drops a trailing empty part, a body ending in post_id also gives 1.
      String array[] = mResult.split(feedId);
      if (array.length == 2) {
        mIsSuccess = true;
      }
    }
    if (mIsSuccess) {
      HandlerUtil.sendMessage(handler, 6);
    } else {
      HandlerUtil.sendMessage(handler, 7);
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog = ProgressDialog.show(context, "", "正在分享中...");
  }

}
