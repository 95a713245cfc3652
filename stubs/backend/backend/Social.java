/*
 * Part of the backend stand-in (see Backend): the four share services' APIs, which can't be had here:
 * Sina Weibo (api.weibo.com), Tencent Weibo (open.t.qq.com), Renren (api.renren.com, graph.renren.com) and
 * Kaixin001 (api.kaixin001.com). Their OAuth2 sign-in answers a token for a registered app key; each publish
 * call records the post and answers in the service's own shape, refusing a missing or unknown token.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class Social {
  /** Registered app key (client_id) to service: "Sina", "QQ", "renren", "kaixin". */
  public static final Map<String, String> apps = new ConcurrentHashMap<>();
  /** Access token to service; openid to token for QQ. */
  public static final Map<String, String> tokens = new ConcurrentHashMap<>();
  public static final Map<String, String> openids = new ConcurrentHashMap<>();
  /** Every accepted post: service, token, text, image (bytes uploaded or image URL). */
  public static final List<JSONObject> posts = Collections.synchronizedList(new ArrayList<>());

  private Social() {}

  static void register() {
    apps.put("nbj-sina-key", "Sina");
    apps.put("nbj-qq-key", "QQ");
    apps.put("nbj-renren-key", "renren");
    apps.put("nbj-kaixin-key", "kaixin");
    // sign-in (the OAuth2 implicit grant; the user is taken as having signed in)
    for (String path : new String[] {"/oauth2/authorize", "/cgi-bin/oauth2/authorize", "/oauth/authorize"}) {
      Backend.route(path, Social::authorize);
    }
    Backend.route("/2/statuses/update.json", req -> sina(req));
    Backend.route("/2/statuses/upload.json", req -> sina(req));
    Backend.route("/api/t/add", req -> qq(req));
    Backend.route("/api/t/add_pic", req -> qq(req));
    Backend.route("/restserver.do", req -> renren(req));
    Backend.route("/records/add.json", req -> kaixin(req));
  }

  static Object authorize(Backend.Req req) throws Exception {
    String service = apps.get(req.get("client_id"));
    if (service == null) return new JSONObject().put("error", "invalid_client").put("error_code", 21323);
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, service);
    JSONObject answer = new JSONObject().put("access_token", token).put("expires_in", "86400");
    if ("QQ".equals(service)) {
      String openid = UUID.randomUUID().toString().replace("-", "");
      openids.put(openid, token);
      answer.put("openid", openid);
    }
    return answer;
  }

  static boolean valid(Backend.Req req, String service) {
    return service.equals(tokens.get(req.get("access_token")));
  }

  static synchronized JSONObject record(Backend.Req req, String service, String text, Object image) throws Exception {
    JSONObject post = new JSONObject().put("service", service).put("token", req.get("access_token"))
        .put("text", text).put("image", image).put("id", posts.size() + 1);
    posts.add(post);
    return post;
  }

  /** Length of the uploaded file, or 0. */
  static int upload(Backend.Req req) {
    byte[] pic = req.files.get("pic");
    return pic == null ? 0 : pic.length;
  }

  static Object sina(Backend.Req req) throws Exception {
    if (!valid(req, "Sina")) return new JSONObject().put("error", "expired_token").put("error_code", 21315);
    String text = req.get("status");
    synchronized (posts) {
      for (JSONObject p : posts)
        if (p.getString("token").equals(req.get("access_token")) && p.getString("text").equals(text))
          return new JSONObject().put("error", "repeated weibo text!").put("error_code", 20019);
    }
    JSONObject post = record(req, "Sina", text, upload(req));
    return new JSONObject().put("id", post.getInt("id")).put("text", text);
  }

  static Object qq(Backend.Req req) throws Exception {
    String token = req.get("access_token");
    if (!valid(req, "QQ") || !token.equals(openids.get(req.get("openid"))))
      return new JSONObject().put("ret", 3).put("errcode", 1).put("msg", "check sign error");
    JSONObject post = record(req, "QQ", req.get("content"), upload(req));
    return new JSONObject().put("ret", 0).put("errcode", 0).put("msg", "ok")
        .put("data", new JSONObject().put("id", String.valueOf(post.getInt("id"))));
  }

  static Object renren(Backend.Req req) throws Exception {
    if (!"feed.publishFeed".equals(req.get("method")))
      return new JSONObject().put("error_code", 3).put("error_msg", "unknown method");
    if (!valid(req, "renren"))
      return new JSONObject().put("error_code", 2002).put("error_msg", "invalid access_token");
    JSONObject post = record(req, "renren", req.get("message"), req.get("image"));
    return new JSONObject().put("post_id", post.getInt("id"));
  }

  static Object kaixin(Backend.Req req) throws Exception {
    if (!valid(req, "kaixin")) return new JSONObject().put("error_code", 401).put("error", "invalid access_token");
    JSONObject post = record(req, "kaixin", req.get("content"), upload(req));
    return new JSONObject().put("rid", post.getInt("id"));
  }
}
