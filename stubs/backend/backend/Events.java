/*
 * Part of the backend stand-in (see Backend): the events ("约吧"), their members, the cost types and the
 * invitations (server.md C1-C10). Joining and inviting leave "event" notices in Notices; the shops' event
 * counts (Venues) and the users' event counts (Users.counts) are computed from the events kept here.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Events {
  /** Events: id, creator_id, name, addr, event_time, create_time, desc, cost_type, interest_id, shop_id, city_id,
   *  display_for (all/friend), deleted. */
  public static final List<JSONObject> all = new CopyOnWriteArrayList<>();
  /** Members of events: event_id, user_id, join_time. */
  public static final List<JSONObject> members = new CopyOnWriteArrayList<>();
  /** Invitations sent: event_id, user_id. */
  public static final List<JSONObject> invitations = new CopyOnWriteArrayList<>();
  /** Cost types: id, name. */
  public static final List<JSONObject> costTypes = new ArrayList<>();
  private static int lastId;

  private Events() {}

  static void register() throws JSONException {
    costTypes.add(new JSONObject().put("id", 1).put("name", "AA制"));
    costTypes.add(new JSONObject().put("id", 2).put("name", "我请客"));
    costTypes.add(new JSONObject().put("id", 3).put("name", "求请客"));
    Venues.events = all;
    Users.counts.put("create_event_num", uid -> created(uid).size());
    Users.counts.put("join_event_num", uid -> joined(uid).size());
    Backend.route("/api.php/v1/event/search", req -> list(req, false));
    Backend.route("/api.php/v1/event/search_by_keyword", req -> list(req, true));
    Backend.route("/api.php/v1/event/detail", Events::detail);
    Backend.route("/api.php/v1/event/get_user_join_event", Events::memberList);
    Backend.route("/api.php/v1/member/eventcenter/join_event", Events::join);
    Backend.route("/api.php/v1/member/eventcenter/delete", Events::delete);
    Backend.route("/api.php/v1/assist/event_cost_type", req -> new JSONArray(costTypes));
    Backend.route("/api.php/v1/member/eventcenter/post_event", Events::post);
    Backend.route("/api.php/v1/member/eventcenter/invite_friend_to_event", Events::invite);
    Backend.route("/api.php/v1/member/eventcenter", Events::mine);
  }

  /** Makes an event now; returns it. */
  public static synchronized JSONObject create(String creatorId, String name, String addr, long eventTime,
      int costType, int interestId, int shopId, int cityId, String displayFor, String desc) throws JSONException {
    JSONObject e = new JSONObject().put("id", ++lastId).put("creator_id", creatorId).put("name", name)
        .put("addr", addr).put("event_time", eventTime).put("create_time", System.currentTimeMillis() / 1000)
        .put("desc", desc).put("cost_type", costType).put("interest_id", interestId).put("shop_id", shopId)
        .put("city_id", cityId == 0 ? 1 : cityId).put("display_for", displayFor).put("deleted", false);
    all.add(e);
    return e;
  }

  /** The event with this id if it isn't deleted, or null. */
  public static JSONObject find(int id) throws JSONException {
    for (JSONObject e : all) if (e.getInt("id") == id && !e.getBoolean("deleted")) return e;
    return null;
  }

  /** Whether the user is a member of the event. */
  public static boolean isMember(int eventId, String uid) throws JSONException {
    for (JSONObject m : members) if (m.getInt("event_id") == eventId && m.getString("user_id").equals(uid)) return true;
    return false;
  }

  static List<JSONObject> created(String uid) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject e : all) if (e.optString("creator_id").equals(uid) && !e.optBoolean("deleted")) out.add(e);
    return out;
  }

  static List<JSONObject> joined(String uid) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : members) {
      JSONObject e;
      try {
        e = m.getString("user_id").equals(uid) ? find(m.getInt("event_id")) : null;
      } catch (JSONException ex) {
        e = null;
      }
      if (e != null) out.add(e);
    }
    return out;
  }

  /** Newest first (by create time, then id). */
  static void newestFirst(List<JSONObject> events) {
    events.sort((a, b) -> a.optLong("create_time") != b.optLong("create_time")
        ? Long.compare(b.optLong("create_time"), a.optLong("create_time")) : Integer.compare(b.optInt("id"), a.optInt("id")));
  }

  private static boolean visible(JSONObject e, JSONObject viewer) throws JSONException {
    if (!"friend".equals(e.getString("display_for"))) return true;
    if (viewer == null) return false;
    String me = viewer.getString("id");
    return me.equals(e.getString("creator_id")) || Friends.areFriends(me, e.getString("creator_id"));
  }

  // C1 / C2: events of the city by interests (all when empty) or by a word in name or address, newest first
  static Object list(Backend.Req req, boolean byKeyword) throws JSONException {
    JSONObject viewer = Users.caller(req);
    int city = req.getInt("city_id", 0) == 0 ? 1 : req.getInt("city_id", 1);
    List<String> interests = Arrays.asList(req.get("interest_ids").split(","));
    String keyword = req.get("keyword").trim();
    List<JSONObject> found = new ArrayList<>();
    for (JSONObject e : all) {
      if (e.getBoolean("deleted") || e.getInt("city_id") != city || !visible(e, viewer)) continue;
      if (byKeyword) {
        if (!e.getString("name").contains(keyword) && !e.getString("addr").contains(keyword)) continue;
      } else if (!req.get("interest_ids").isEmpty() && !interests.contains(String.valueOf(e.getInt("interest_id")))) {
        continue;
      }
      found.add(e);
    }
    newestFirst(found);
    JSONArray list = new JSONArray();
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
    for (JSONObject e : Friends.page(req, found, 20)) {
      list.put(new JSONObject().put("id", String.valueOf(e.getInt("id"))).put("name", e.getString("name"))
          .put("addr", e.getString("addr")).put("event_time", e.getLong("event_time"))
          .put("event_time_str", format.format(new Date(e.getLong("event_time") * 1000))));
    }
    return new JSONObject().put("list", list);
  }

  private static String name(List<JSONObject> items, int id) throws JSONException {
    for (JSONObject i : items) if (i.getInt("id") == id) return i.getString("name");
    return null;
  }

  // C3: one event with its creator
  static Object detail(Backend.Req req) throws JSONException {
    JSONObject e = find(req.getInt("event_id", 0));
    if (e == null || !visible(e, Users.caller(req))) return Backend.error(404, "活动不存在或已删除");
    JSONObject creator = Users.byId.get(e.getString("creator_id"));
    String interest = name(Users.interests, e.getInt("interest_id"));
    return new JSONObject().put("id", String.valueOf(e.getInt("id"))).put("name", e.getString("name"))
        .put("creator_id", e.getString("creator_id")).put("creator_nickname", creator.getString("nickname"))
        .put("addr", e.getString("addr")).put("event_time", e.getLong("event_time"))
        .put("create_time", e.getLong("create_time")).put("desc", e.getString("desc"))
        .put("cost_type", String.valueOf(name(costTypes, e.getInt("cost_type"))))
        .put("interest_id", e.getInt("interest_id")).put("interest_name", interest == null ? "" : interest)
        .put("shop_id", e.getInt("shop_id"))
        .put("creator_info", new JSONObject().put("create_event_num", String.valueOf(created(creator.getString("id")).size()))
            .put("avatar", creator.getString("avatar")));
  }

  // C4: the members of an event, first to join first
  static Object memberList(Backend.Req req) throws JSONException {
    int id = req.getInt("event_id", 0);
    List<JSONObject> found = new ArrayList<>();
    for (JSONObject m : members) if (m.getInt("event_id") == id) found.add(m);
    JSONArray list = new JSONArray();
    for (JSONObject m : Friends.page(req, found, 100)) {
      JSONObject u = Users.byId.get(m.getString("user_id"));
      list.put(new JSONObject().put("id", u.getString("id")).put("nickname", u.getString("nickname"))
          .put("join_time", m.getLong("join_time")).put("gender", u.getString("gender"))
          .put("avatar", u.getString("avatar")).put("city_id", u.getInt("city_id")));
    }
    return new JSONObject().put("list", list);
  }

  // C5: the caller joins; the creator gets an "event" notice
  static synchronized Object join(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    JSONObject e = find(req.getInt("event_id", 0));
    if (e == null) return Backend.error(404, "活动不存在或已删除");
    String uid = me.getString("id");
    if (uid.equals(e.getString("creator_id")) || isMember(e.getInt("id"), uid)) return new JSONObject().put("res", 2);
    members.add(new JSONObject().put("event_id", e.getInt("id")).put("user_id", uid)
        .put("join_time", System.currentTimeMillis() / 1000));
    Notices.add(e.getString("creator_id"), "event", "", me.getString("nickname") + " 参加了您发起的活动 " + e.getString("name"),
        new JSONObject().put("event_id", e.getInt("id")).toString());
    return new JSONObject().put("res", 1);
  }

  // C6: the creator deletes the event and its memberships
  static synchronized Object delete(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    JSONObject e = find(req.getInt("event_id", 0));
    if (e == null) return Backend.error(404, "活动不存在或已删除");
    if (!me.getString("id").equals(e.getString("creator_id"))) return Backend.error(403, "只有发起人才能删除活动");
    e.put("deleted", true);
    for (JSONObject m : members) if (m.getInt("event_id") == e.getInt("id")) members.remove(m);
    return new JSONObject().put("res", 1);
  }

  // C8: a new event from the launch form; res is its id
  static Object post(Backend.Req req) throws Exception {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    boolean plain = !req.params.containsKey("encrypt");
    String name = plain ? Backend.decode(req.get("name")) : req.get("name");
    String desc = plain ? Backend.decode(req.get("desc")) : req.get("desc");
    if (name.trim().isEmpty() || req.get("addr").trim().isEmpty()) return Backend.error(400, "活动标题和地点不能为空");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m");
    format.setLenient(true);
    long time;
    try {
      time = format.parse(req.get("event_time")).getTime() / 1000;
    } catch (java.text.ParseException ex) {
      return Backend.error(400, "活动时间不正确");
    }
    if (time <= System.currentTimeMillis() / 1000) return Backend.error(400, "请不要选择过期的活动时间");
    if (name(Users.interests, req.getInt("interest_id", 0)) == null) return Backend.error(400, "活动类型不存在");
    if (name(costTypes, req.getInt("cost_type", 0)) == null) return Backend.error(400, "费用承担方式不存在");
    JSONObject e = create(me.getString("id"), name, req.get("addr"), time, req.getInt("cost_type", 0),
        req.getInt("interest_id", 0), req.getInt("shop_id", 0), req.getInt("city_id", 1),
        "friend".equals(req.get("display_for")) ? "friend" : "all", desc);
    return new JSONObject().put("res", e.getInt("id"));
  }

  // C9: the creator invites friends; each friend not yet a member or invited gets an "event" notice
  static synchronized Object invite(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    JSONObject e = find(req.getInt("event_id", 0));
    if (e == null) return Backend.error(404, "活动不存在或已删除");
    String uid = me.getString("id");
    if (!uid.equals(e.getString("creator_id"))) return Backend.error(403, "只有发起人才能邀请好友");
    int before = invitations.size();
    for (String friend : req.get("friend_ids").split(",")) {
      friend = friend.trim();
      if (!Friends.areFriends(uid, friend) || isMember(e.getInt("id"), friend) || invited(e.getInt("id"), friend)) continue;
      invitations.add(new JSONObject().put("event_id", e.getInt("id")).put("user_id", friend));
      Notices.add(friend, "event", "", me.getString("nickname") + " 邀请您参加活动 " + e.getString("name"),
          new JSONObject().put("event_id", e.getInt("id")).toString());
    }
    return new JSONObject().put("res", invitations.size() > before ? "1" : "0"); // "1": someone was invited
  }

  /** Whether the user has been invited to the event. */
  public static boolean invited(int eventId, String uid) throws JSONException {
    for (JSONObject i : invitations) if (i.getInt("event_id") == eventId && i.getString("user_id").equals(uid)) return true;
    return false;
  }

  // C10: the caller's events, created and joined, newest first
  static Object mine(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    if (me == null) return Backend.error(401, "请先登录");
    String uid = me.getString("id");
    List<JSONObject> found = created(uid);
    found.addAll(joined(uid));
    newestFirst(found);
    JSONArray list = new JSONArray();
    for (JSONObject e : Friends.page(req, found, 20)) {
      list.put(new JSONObject().put("id", String.valueOf(e.getInt("id"))).put("name", e.getString("name"))
          .put("event_time", String.valueOf(e.getLong("event_time"))).put("addr", e.getString("addr"))
          .put("is_creator", uid.equals(e.getString("creator_id")) ? "1" : "0"));
    }
    return new JSONObject().put("total", found.size()).put("list", list);
  }
}
