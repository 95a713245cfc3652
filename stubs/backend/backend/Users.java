/*
 * Part of the backend stand-in (see Backend): the users and their access tokens, which every area reads.
 * The user endpoints (login, register, show, edit) are registered here too.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Users {
  /** user id to user: id, account, password, nickname, avatar, signature, gender, city_id, interest. */
  public static final Map<String, JSONObject> byId = new ConcurrentHashMap<>();
  /** access token to user id. */
  public static final Map<String, String> tokens = new ConcurrentHashMap<>();
  private static int lastId;
  /** Interests (event types): id, name, alias_name, channel_id (set by Venues), pic_url_nor, pic_url_on. */
  public static final List<JSONObject> interests = new ArrayList<>();
  /** Counts that other areas compute from their state for user/show (create_event_num, join_event_num): uid to n. */
  public static final Map<String, ToIntFunction<String>> counts = new ConcurrentHashMap<>();
  private static int avatars;

  private Users() {}

  static void register() throws Exception {
    String[][] seed = {{"唱K", "changk"}, {"酒吧", "jiuba"}, {"夜店", "yedian"}, {"桌游", "zhuoyou"},
      {"电影", "dianying"}, {"运动", "yundong"}};
    for (int i = 0; i < seed.length; i++) {
      String pic = "uploads/interest/00/0" + (i + 1) + "/";
      interests.add(new JSONObject().put("id", i + 1).put("name", seed[i][0]).put("alias_name", seed[i][1])
          .put("pic_url_nor", pic + "nor.png").put("pic_url_on", pic + "on.png"));
      Backend.files.put(pic + "nor.png", Backend.png(32, 32));
      Backend.files.put(pic + "on.png", Backend.png(32, 32));
    }
    Backend.route("/api.php/v1/user/login", req -> {
      for (JSONObject u : byId.values()) {
        if (u.getString("account").equals(req.get("account")) && u.getString("password").equals(req.get("password"))) {
          return new JSONObject().put("user_id", u.getString("id")).put("access_token", tokenFor(u.getString("id")));
        }
      }
      return Backend.error(1001, "帐号或密码错误");
    });
    Backend.route("/api.php/v1/user/register", req -> {
      synchronized (Users.class) {
        if (req.get("account").trim().isEmpty() || req.get("password").isEmpty()) return Backend.error(1002, "帐号和密码不能为空");
        for (JSONObject u : byId.values()) {
          if (u.getString("account").equals(req.get("account"))) return Backend.error(1003, "帐号已存在");
        }
        return new JSONObject().put("user_id", create(req.get("account"), req.get("password")).getString("id"));
      }
    });
    Backend.route("/api.php/v1/user/show", req -> {
      JSONObject u = byId.get(req.get("uid"));
      if (u == null) return Backend.error(404, "用户不存在");
      String id = u.getString("id");
      StringBuilder names = new StringBuilder();
      for (JSONObject i : interests) {
        if (("," + u.getString("interest") + ",").contains("," + i.getInt("id") + ",")) {
          names.append(names.length() > 0 ? "," : "").append(i.getString("name"));
        }
      }
      JSONObject out = new JSONObject();
      for (String k : new String[] {"id", "account", "nickname", "avatar", "signature", "gender", "interest"}) {
        out.put(k, u.getString(k));
      }
      return out.put("city_id", u.getInt("city_id")).put("interest_name", names.toString())
          .put("create_event_num", String.valueOf(counts.getOrDefault("create_event_num", x -> 0).applyAsInt(id)))
          .put("join_event_num", String.valueOf(counts.getOrDefault("join_event_num", x -> 0).applyAsInt(id)))
          .put("is_friend", !req.get("f_uid").isEmpty() && Friends.areFriends(id, req.get("f_uid")) ? "1" : "0");
    });
    Backend.route("/api.php/v1/interest/list_interest", req -> new JSONArray(interests));
    Backend.route("/api.php/v1/member/user/edit_user", req -> {
      JSONObject u = caller(req);
      if (u == null) return Backend.error(401, "请先登录");
      for (String k : new String[] {"nickname", "signature", "gender", "interest"}) {
        if (req.params.containsKey(k)) u.put(k, req.get(k));
      }
      if (req.params.containsKey("city_id")) u.put("city_id", Math.max(req.getInt("city_id", 1), 1));
      byte[] avatar = req.files.get("avatar");
      if (avatar != null && avatar.length > 0) {
        String path = "uploads/avatar/" + u.getString("id") + "/" + (++avatars) + ".jpg";
        Backend.files.put(path, avatar);
        u.put("avatar", path);
      }
      return new JSONObject().put("res", 1);
    });
  }

  /** Makes a user; returns it. */
  public static synchronized JSONObject create(String account, String password) throws org.json.JSONException {
    String id = String.valueOf(++lastId);
    JSONObject u = new JSONObject().put("id", id).put("account", account).put("password", password)
        .put("nickname", account).put("avatar", "").put("signature", "").put("gender", "0")
        .put("city_id", 1).put("interest", "");
    byId.put(id, u);
    return u;
  }

  /** A token for the user (the one it has, or a new one). */
  public static synchronized String tokenFor(String uid) {
    for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(uid)) return e.getKey();
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, uid);
    return token;
  }

  /** The user that the request's access_token names, or null. */
  public static JSONObject caller(Backend.Req req) {
    String uid = tokens.get(req.get("access_token"));
    return uid == null ? null : byId.get(uid);
  }
}
