/*
 * Part of the backend stand-in (see Backend): friendships, friend requests and the message centre
 * (server.md E1-E4, F1-F3). The notices themselves are kept in Notices.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Friends {
  /** Friendships, oldest first: "a:b" (a < b as numbers) to the time they began. */
  static final Map<String, Integer> friendships = Collections.synchronizedMap(new LinkedHashMap<>());
  /** Friend requests: from, to, state (pending/accepted/refused), notice_id. */
  static final List<JSONObject> requests = new ArrayList<>();

  private Friends() {}

  static void register() {
    Backend.route("/api.php/v1/user/friend/1", Friends::friendList);
    Backend.route("/api.php/v1/search/user", Friends::searchUsers);
    Backend.route("/api.php/v1/member/friend/add_batch", req -> addFriends(req, req.get("f_uids").split(",")));
    Backend.route("/api.php/v1/member/friend/add", req -> {
      if (Users.caller(req) != null && !Users.byId.containsKey(req.get("f_uid"))) {
        return Backend.error(404, "用户不存在");
      }
      return addFriends(req, new String[] {req.get("f_uid")});
    });
    Backend.route("/api.php/v1/member/msgcenter/noticelist", Friends::noticeList);
    Backend.route("/api.php/v1/member/msgcenter/deal_notice", Friends::dealNotice);
    Backend.route("/api.php/v1/member/msgcenter/delete_notice", req -> {
      JSONObject me = Users.caller(req);
      if (me != null) Notices.remove(me.getString("id"), req.getInt("notice_id", 0));
      return new JSONObject().put("res", 1);
    });
  }

  private static String pair(String a, String b) {
    return Integer.parseInt(a) < Integer.parseInt(b) ? a + ":" + b : b + ":" + a;
  }

  /** Whether the two users are friends. */
  public static boolean areFriends(String uid1, String uid2) {
    return friendships.containsKey(pair(uid1, uid2));
  }

  /** The user's friends' ids, oldest friendship first. */
  public static List<String> of(String uid) {
    List<String> ids = new ArrayList<>();
    List<String> keys;
    synchronized (friendships) {
      keys = new ArrayList<>(friendships.keySet());
    }
    for (String key : keys) {
      String[] ab = key.split(":");
      if (ab[0].equals(uid)) ids.add(ab[1]);
      else if (ab[1].equals(uid)) ids.add(ab[0]);
    }
    return ids;
  }

  /** Makes the two users friends (what accepting a request does). */
  public static void befriend(String uid1, String uid2) {
    friendships.putIfAbsent(pair(uid1, uid2), (int) (System.currentTimeMillis() / 1000));
  }

  /** One page of a list, by the request's page and page_num. */
  static <T> List<T> page(Backend.Req req, List<T> all, int defaultSize) {
    int size = Math.max(1, req.getInt("page_num", defaultSize));
    int from = Math.max(0, (req.getInt("page", 1) - 1) * size);
    return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
  }

  // E1: a user's friends
  static Object friendList(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    String uid = req.get("uid").isEmpty() && me != null ? me.getString("id") : req.get("uid");
    JSONArray list = new JSONArray();
    for (String id : page(req, of(uid), 20)) {
      JSONObject u = Users.byId.get(id);
      list.put(new JSONObject().put("f_uid", id).put("f_nickname", u.getString("nickname"))
          .put("gender", u.getString("gender")).put("avatar", u.getString("avatar")).put("city_id", u.getInt("city_id")));
    }
    return new JSONObject().put("list", list);
  }

  // E2: users of a city, without the caller, the excluded ids and (is_exclude_friend=1) the caller's friends
  static Object searchUsers(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    String myId = me == null ? "" : me.getString("id");
    int city = req.getInt("city_id", 0) == 0 ? 1 : req.getInt("city_id", 1);
    List<String> excluded = Arrays.asList(req.get("exclude_user_ids").split(","));
    List<JSONObject> found = new ArrayList<>();
    for (int id = 1; id <= Users.byId.size(); id++) {
      JSONObject u = Users.byId.get(String.valueOf(id));
      if (u == null) continue;
      String uid = u.getString("id");
      int uCity = u.optInt("city_id", 0) == 0 ? 1 : u.getInt("city_id");
      if (uCity != city || uid.equals(myId) || excluded.contains(uid)) continue;
      if ("1".equals(req.get("is_exclude_friend")) && !myId.isEmpty() && areFriends(myId, uid)) continue;
      found.add(u);
    }
    JSONArray list = new JSONArray();
    for (JSONObject u : page(req, found, 20)) {
      list.put(new JSONObject().put("id", u.getString("id")).put("nickname", u.getString("nickname"))
          .put("interest", u.optString("interest", "")).put("gender", u.getString("gender"))
          .put("join_event_num", count("join_event_num", u)).put("create_event_num", count("create_event_num", u))
          .put("avatar", u.getString("avatar")).put("signature", u.getString("signature")));
    }
    return new JSONObject().put("list", list);
  }

  private static String count(String key, JSONObject user) throws JSONException {
    return String.valueOf(Users.counts.getOrDefault(key, x -> 0).applyAsInt(user.getString("id")));
  }

  // E3/E4: a pending request and a "friend" notice for each target that can still be asked
  static synchronized Object addFriends(Backend.Req req, String[] targets) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    String myId = me.getString("id");
    int count = 0;
    for (String target : targets) {
      if (request(myId, target.trim())) count++;
    }
    return new JSONObject().put("res", "1").put("add_count", count);
  }

  /** A friend request from one user to another, with its "friend" notice; false if it can't be asked. */
  public static synchronized boolean request(String from, String to) throws JSONException {
    JSONObject me = Users.byId.get(from);
    if (me == null || !Users.byId.containsKey(to) || to.equals(from) || areFriends(from, to)) return false;
    if (pending(from, to) != null) return false;
    JSONObject params = new JSONObject().put("from_user_id", from)
        .put("from_user_nickname", me.getString("nickname")).put("from_user_gender", me.getString("gender"));
    int notice = Notices.add(to, "friend", "add_friend", me.getString("nickname") + " 请求加您为好友",
        params.toString());
    requests.add(new JSONObject().put("from", from).put("to", to).put("state", "pending").put("notice_id", notice));
    return true;
  }

  private static JSONObject pending(String from, String to) throws JSONException {
    for (JSONObject r : requests) {
      if (r.getString("from").equals(from) && r.getString("to").equals(to) && "pending".equals(r.getString("state"))) {
        return r;
      }
    }
    return null;
  }

  // F1: the caller's notices, newest first
  static Object noticeList(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    List<JSONObject> mine = Notices.of(me.getString("id"));
    JSONArray list = new JSONArray();
    for (JSONObject n : page(req, mine, 100)) {
      JSONObject item = new JSONObject();
      for (String key : new String[] {"id", "content", "create_time", "deal_type", "is_done", "module",
          "content_params"}) {
        item.put(key, n.get(key));
      }
      list.put(item);
    }
    return new JSONObject().put("total", mine.size()).put("list", list);
  }

  // F2: accept (do=yes) or refuse (do=no) a pending friend request; the app only looks for a "1" in the reply
  static synchronized Object dealNotice(Backend.Req req) throws JSONException {
    JSONObject refused = new JSONObject().put("res", 0);
    JSONObject me = Users.caller(req);
    if (me == null) return refused;
    JSONObject notice = Notices.find(me.getString("id"), req.getInt("notice_id", 0));
    if (notice == null || !"add_friend".equals(notice.getString("deal_type")) || notice.getInt("is_done") != 0) {
      return refused;
    }
    JSONObject request = null;
    for (JSONObject r : requests) if (r.getInt("notice_id") == notice.getInt("id")) request = r;
    if (request == null || !("yes".equals(req.get("do")) || "no".equals(req.get("do")))) return refused;
    notice.put("is_done", 1);
    if ("yes".equals(req.get("do"))) {
      request.put("state", "accepted");
      befriend(me.getString("id"), request.getString("from"));
      Notices.add(request.getString("from"), "friend", "", me.getString("nickname") + " 同意了您的好友请求",
          new JSONObject().put("from_user_id", me.getString("id")).put("from_user_nickname", me.getString("nickname"))
              .put("from_user_gender", me.getString("gender")).toString());
    } else {
      request.put("state", "refused");
    }
    return new JSONObject().put("res", 1);
  }
}
