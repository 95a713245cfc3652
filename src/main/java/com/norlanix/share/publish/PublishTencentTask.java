/*
 * Posts a message, with an optional image, through the OauthClient singleton using a token and
 * user id supplied by the caller, then reads the JSON reply on the UI thread. doInBackground
 * returns the raw reply, or null on any exception. onPostExecute treats null, or a reply
 * containing "返回码", as failure and sends message 7; otherwise parseResult decides. parseResult
 * returns true only when "ret" is "0", which leads to message 6, and maps known error codes to
 * toasts or to message 9.
 */
package com.norlanix.share.publish;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.norlanix.share.tencent.OauthClient;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;
import com.norlanix.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublishTencentTask extends AsyncTask {

  String         imagePath;
  String         token;
  String         userId;
  String         content;
  Handler        handler;
  Context        context;
  ProgressDialog progressDialog;

  public PublishTencentTask(Context context, String body, String token,
      String userId, String imagePath, Handler handler) {
    this.context = context;
    this.imagePath = imagePath;
    this.token = token;
    this.userId = userId;
    this.content = body;
    this.handler = handler;
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    String ret = null;
    OauthClient oc = OauthClient.getInstance(context);

    try {
      // A non-empty path selects the overload that takes an array of file paths, here with one
      // entry; the fixed loopback address fills the address argument in both calls.
      if (!StringUtils.isEmpty(this.imagePath)) {
        ret = oc.request(this.content, token, "json", userId,
            "127.0.0.1", new String[] { this.imagePath });
      } else {
        ret = oc.request(this.content, token, "json", userId,
            "127.0.0.1");
      }
    } catch (Exception e) {
      ret = null;
    }
    return ret;
  }

  /**
   * Returns false for an empty reply, and also when "ret" or a needed "errcode" is missing or the
   * JSON is malformed, through JSONException. For example, {"ret":"4","errcode":"10"} shows the
   * rate toast and returns false.
   */
  private boolean parseResult(String ret) {
    boolean isPublishSuccess = false;
    boolean isEmpty = StringUtils.isEmpty(ret);
    try {
      if (!isEmpty) {
        JSONObject json = new JSONObject(ret);

        String result = json.getString("ret");
        if (!"0".equals(result)) {
          String errcode = json.getString("errcode");
          if ("5".equals(result)) {
            if ("25".equals(errcode)) {
              ToastUtils.showInfo(context, "不要太贪心哦，发一次就够啦!!!");
            }
          } else if ("4".equals(result)) {
            if ("4".equals(errcode) || "9".equals(errcode)) {
              ToastUtils.showInfo(context, "亲,我们是和谐社会哦!!!");
            } else if ("10".equals(errcode)) {
              ToastUtils.showInfo(context, "亲,发太快容易手酸的!!!");
            } else if ("13".equals(errcode)) {
              ToastUtils.showInfo(context, "不要太贪心哦，发一次就够啦!!!");
            } else if ("14".equals(errcode)) {
              ToastUtils.showInfo(context, "亲,微博需要万恶的实名,换个实名过的QQ吧!!!");
            } else if ("67".equals(errcode)) {
              ToastUtils.showInfo(context, "不要太贪心哦，发一次就够啦!!!");
            }
          } else if ("3".equals(result)) {
            // A ret of 3 with errcode 1 to 4 sends message 9; other ret 3 replies send nothing.
            if ("1".equals(errcode) || "2".equals(errcode)
                || "3".equals(errcode) || "4".equals(errcode)) {
              HandlerUtil.sendMessage(handler, 9);
            }
          }
        } else {
          isPublishSuccess = true;
        }
      }
    } catch (JSONException e) {
      return isPublishSuccess;
    }
    return isPublishSuccess;
  }

  @Override
  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    progressDialog.dismiss();
    String retMessage = (String) result;
    // 请求失败时没有返回内容
    boolean isFaild = retMessage == null;

    if (!isFaild) {
      // The star applies only to the full-width colon, so "返回码" alone anywhere in the reply counts
      // as failure; the loop stops at the first match.
      Pattern pattern = Pattern.compile("返回码：*");

      Matcher matcher = pattern.matcher(retMessage);
      while (matcher.find()) {
        isFaild = true;
        break;
      }
    }

    if (isFaild) {
      HandlerUtil.sendMessage(handler, 7);
    } else {
      // When parseResult returns false, no handler message is sent here; only its toasts or
      // message 9 reach the user.
      boolean isPublishSuccess = parseResult(retMessage);
      if (isPublishSuccess) {
        HandlerUtil.sendMessage(handler, 6);
      }
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog = ProgressDialog.show(context, "", "正在分享中...");
  }

}
