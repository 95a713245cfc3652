/*
 * Sends a status update, or an upload carrying an image path, through AsyncWeiboRunner with this
 * task as the RequestListener. doInBackground only starts the request and returns an empty string.
 * The outcome arrives through onComplete, which sends message 6, or through onError, which maps
 * error codes to toasts, message 9 or message 7. An exception thrown while starting the request
 * also sends message 7.
 */
package com.norlanix.share.publish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;
import com.norlanix.util.ToastUtils;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;
import java.net.MalformedURLException;

public final class PublishWeiboTask extends AsyncTask implements AsyncWeiboRunner.RequestListener {

  String         imagePath;
  String         content;
  Handler        handler;
  Context        context;

  ProgressDialog progressDialog;

  /**
   * Here the image path comes before the body, the reverse of PublishFeedTask and
   * PublishRecordTask; swapping them posts the path as the status text.
   */
  public PublishWeiboTask(Context context, String imagePath, String body,
      Handler handler) {
    this.context = context;
    this.imagePath = imagePath;
    this.content = body;
    this.handler = handler;
  }

  @Override
  protected final Object doInBackground(Object... o) {
    try {
      Weibo weibo = null;
      WeiboParameters bundle = null;
      // An empty path selects statuses/update.json with source and status. Otherwise
      // statuses/upload.json is used and also carries the path as "pic".
      if (StringUtils.isEmpty(imagePath)) {
        weibo = Weibo.getInstance();
        final String source = Weibo.getAppKey();
        final String status = this.content;

        bundle = new WeiboParameters();
        bundle.add("source", source);
        bundle.add("status", status);
        if (!TextUtils.isEmpty("")) {
          bundle.add("lon", "");
        }
        if (!TextUtils.isEmpty("")) {
          bundle.add("lat", "");
        }
        String url = Weibo.SERVER + "statuses/update.json";
        AsyncWeiboRunner request = new AsyncWeiboRunner(weibo);
        request.request(context, url, bundle, "POST", this);
      } else {
        weibo = Weibo.getInstance();
        final String source = Weibo.getAppKey();
        final String filePath = this.imagePath;
        final String status = this.content;

        bundle = new WeiboParameters();
        bundle.add("source", source);
        bundle.add("pic", filePath);
        bundle.add("status", status);
        if (!TextUtils.isEmpty("")) {
          bundle.add("lon", "");
        }
        if (!TextUtils.isEmpty("")) {
          bundle.add("lat", "");
        }
        String url = Weibo.SERVER + "statuses/upload.json";
        AsyncWeiboRunner request = new AsyncWeiboRunner(weibo);
        request.request(context, url, bundle, "POST", this);
      }
    } catch (WeiboException wex) {
      wex.printStackTrace();
      HandlerUtil.sendMessage(handler, 7);
    } catch (MalformedURLException me) {
      me.printStackTrace();
      HandlerUtil.sendMessage(handler, 7);
    } catch (IOException ie) {
      ie.printStackTrace();
      HandlerUtil.sendMessage(handler, 7);
    }
    return "";
  }

  @Override
  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    // Only the dialog is closed here; success and failure messages come from the listener methods.
    progressDialog.dismiss();
  }

  @Override
  public final void onComplete() {
    HandlerUtil.sendMessage(handler, 6);
  }

  @Override
  public final void onError(WeiboException ce) {
    int code = ce.getStatusCode();
    if (code == 20019) {// 重复发送
      ToastUtils.showInfo(context, "不要太贪心哦，发一次就够啦!!!");
    } else if (code == 21315) {
      HandlerUtil.sendMessage(handler, 9);
    } else if (20021 == code) {
      ToastUtils.showInfo(context, "亲,和谐社会你懂得.我们重新写吧!!!");
    } else if (10023 == code) {
      ToastUtils.showInfo(context, "亲,发太快容易手酸的!!!");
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
