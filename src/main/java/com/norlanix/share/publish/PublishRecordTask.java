/*
 * Adds a record with text and an optional photo through KaixinApi on a background thread and
 * reports the result to a Handler. doInBackground itself sends message 6 or 7 and returns an empty
 * string on every path. onPostExecute only dismisses the dialog that onPreExecute showed.
 */
package com.norlanix.share.publish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norlanix.share.kaixin.ErrorParser;
import com.norlanix.share.kaixin.HandlerHolder;
import com.norlanix.share.kaixin.KaixinApi;
import com.norlanix.share.kaixin.ShareError;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PublishRecordTask extends AsyncTask {

  String             imagePath;
  String             content;
  Handler            handler;
  Context            context;
  ProgressDialog     progressDialog;

  public PublishRecordTask(Context context, String body,
      String imagePath, Handler handler) {
    this.context = context;
    this.imagePath = imagePath;
    this.content = body;
    this.handler = handler;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    KaixinApi api = KaixinApi.getInstance(context);
    HandlerHolder holder = new HandlerHolder(handler);
    JSONObject result;
    FileInputStream fis = null;

    try {
      // A missing app key or secret ends the task without sending message 6 or 7.
      if (StringUtils.isEmpty(api.getAppKey())
          || StringUtils.isEmpty(api.getAppSecret())) {
        return "";
      }

      if (!TextUtils.isEmpty(imagePath)) {
        File photo = new File(imagePath);
        // A path to a missing file is ignored, and the record is sent as text only.
        if (photo.exists()) {
          fis = new FileInputStream(photo);
        }
      }
      String body = this.content;
      // An empty body is rejected after the photo stream may already be open; the finally block
      // still closes it.
      if (StringUtils.isEmpty(body)) {
        holder.handler.sendEmptyMessage(7);
        return "";
      }
      String api_url = "/records/add.json";
      Bundle bundle = new Bundle();
      bundle.putString("content", body);
      Map<String, FileInputStream> files = null;
      if (fis != null) {
        files = new HashMap<String, FileInputStream>();
        files.put("filename", fis);
      }

      ShareError error = null;
      String response = api.request(context, api_url, bundle, files);
      if (response == null) {
        holder.handler.sendEmptyMessage(7);
        return "";
      }

      // A response containing "error_code" goes to ErrorParser. If that yields an error, it is
      // attached to message 7 as obj; otherwise the text is still read as JSON below.
      int errorIndex = response.indexOf("error_code");
      if (errorIndex >= 0) {
        error = ErrorParser.parse(response);
      }
      if (error != null) {
        Message message = Message.obtain();
        message.what = 7;
        message.obj = error;
        holder.handler.sendMessage(message);
        return "";
      }
      result = new JSONObject(response);
      // optInt gives 0 when "rid" is missing or not numeric, so only a positive record id counts
      // as success.
      if ((result.optInt("rid")) > 0) {
        holder.handler.sendEmptyMessage(6);
        return "";
      } else {
        holder.handler.sendEmptyMessage(7);
        return "";
      }
    } catch (Exception e) {
      HandlerUtil.sendMessage(handler, 7);
    } finally {
      // closeQuietly accepts null, which covers the text-only case.
      org.apache.commons.io.IOUtils.closeQuietly(fis);
    }
    return "";
  }

  @Override
  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    progressDialog.dismiss();
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog = ProgressDialog.show(context, "", "正在分享中...");
  }

}
