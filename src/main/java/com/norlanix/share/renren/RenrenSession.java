/*
 * Holds the access token and app credentials shared by the publishing code, and turns a parameter
 * map into form pairs with an MD5 signature. getInstance creates the single instance on first use
 * and reads the app key and secret from preferences only at that moment. buildParams copies the
 * entries and appends a "sig" pair, which buildSignature and computeSignature derive from the
 * sorted key=value strings plus appSecret.
 */
package com.norlanix.share.renren;

import android.content.Context;

import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存人人网的access token，并为请求参数生成MD5签名。
 */
public final class RenrenSession {

  /**
   * Set by the first getInstance call from preferences; empty until then.
   */
  public static String                   appKey       = "";
  public static String                   appSecret    = "";
  public static String                   authorizeUrl = "https://graph.renren.com/oauth/authorize";
  public static String                   apiUrl       = "https://api.renren.com/restserver.do";

  private static RenrenSession           instance;
  private String                         accessToken;

  /**
   * An entry with this key in the input map is left out of the copied pairs.
   */
  private String                         signKey      = "sig";

  private RenrenSession() {
  }

  public static RenrenSession getInstance(Context context) {
    if (instance == null) {
      instance = new RenrenSession();
      appKey = PreferenceHelper.getStringOrEmpty(context, "share.renren_app_key");
      appSecret = PreferenceHelper.getStringOrEmpty(context, "share.renren_app_secret");
    }
    return instance;
  }

  /**
   * Sorts the list in place as whole "key=value" strings, joins them with no separator, appends
   * the secret, and returns the lower-case hex MD5 of 32 characters, or null if MD5 is
   * unavailable. For example, v=1.0 and format=JSON with secret s give the base format=JSONv=1.0s.
   */
  private static String computeSignature(List<String> params, String secret) {
    String signature = null;
    Collections.sort(params);
    StringBuffer base = new StringBuffer();
    for (String param : params) {
      base.append(param);
    }
    base.append(secret);
    byte[] digest = null;
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");

      try {
        digest = md5.digest(base.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        digest = md5.digest(base.toString().getBytes());
      }

      StringBuffer hexstr = new StringBuffer();
      String shaHex = "";
      for (int i = 0; i < digest.length; i++) {
        // Masking turns a signed byte such as -1 into 255, giving "ff". A value below 16 such as
        // 10 gives "a", which is padded to "0a" so that every byte takes two characters.
        shaHex = Integer.toHexString(digest[i] & 0xFF);
        if (shaHex.length() < 2) {
          hexstr.append(0);
        }
        hexstr.append(shaHex);
      }
      signature = hexstr.toString();
    } catch (NoSuchAlgorithmException e) {
    }

    return signature;
  }

  private String buildSignature(Map<String, String> params) {
    String signature = null;
    List<String> subSigList = new ArrayList<String>();
    if (params != null && params.size() > 0) {
      Iterator<String> iterator = params.keySet().iterator();
      String key;
      while (iterator.hasNext()) {
        key = iterator.next();
        if (!signKey.equals(key)) {
          subSigList.add(key + "=" + params.get(key));
        }
      }
    }

    // A signature is computed only when no key equals signKey, since each such key makes the list
    // shorter than the map; otherwise null is returned and buildParams adds no sig.
    if (subSigList.size() == params.size()) {
      signature = computeSignature(subSigList, appSecret);
    }

    return signature;
  }

  public final String getAccessToken() {
    return accessToken;
  }

  /**
   * 构建请求参数，并附加签名。
   * 
   * @param params
   *          请求参数
   * @return 带有签名后的请求参数。
   */

  public final List<NameValuePair> buildParams(Map<String, String> params) {
    // The pairs follow the map's iteration order, and the signature does not depend on that order
    // because computeSignature sorts first.
    List<NameValuePair> rParams = new ArrayList<NameValuePair>();
    if (params != null && params.size() > 0) {
      Iterator<String> iterator = params.keySet().iterator();
      String key;
      while (iterator.hasNext()) {
        key = iterator.next();
        if (!signKey.equals(key)) {
          rParams.add(new BasicNameValuePair(key, params.get(key)));
        }
      }
    }
    String signature = buildSignature(params);
    // The sig pair is appended last, and only when buildSignature produced a value.
    if (!StringUtils.isEmpty(signature)) {
      if (signature != null) {
        signature.trim().length();
      }
      rParams.add(new BasicNameValuePair(signKey, signature));
    }
    return rParams;
  }

  public final void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

}
