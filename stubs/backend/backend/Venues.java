/*
 * Part of the backend stand-in (see Backend): venues and the options menu's endpoints (server.md D1-D4, G1-G3):
 * channels, regions, shops, feedback, the recommended apps and the statistics ping.
 * The events held at a shop come from the events area (shopEvents below).
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Venues {
  /** Channels: id (digit string), name, pic_url. */
  public static final List<JSONObject> channels = new ArrayList<>();
  /** Regions: id (digit string), city_id, name. */
  static final List<JSONObject> regions = new ArrayList<>();
  /** Shops: id, city_id, channel_id, region_id, title, addr, small_pic, pic, phone, bus_line, shop_desc, remark,
   *  shop_hours, grade, one_consume, interest_id. */
  static final List<JSONObject> shops = new ArrayList<>();
  /** Recommended apps: pro_id, name, author, description, pic, size, version, app_url. */
  public static final List<JSONObject> apps = new ArrayList<>();
  /** Posted feedback: id, user_id (0 = logged out), content, qq, time. */
  public static final List<JSONObject> feedback = new ArrayList<>();
  /** Statistics hits: place, imei, sim_number, imsi, user_id, time. */
  public static final List<JSONObject> statHits = new ArrayList<>();

  /** D2, the shop search (a test may swap in a failing one). */
  public static final String SEARCH_PATH = "/api.php/v1/search/shop";
  public static final Backend.Route SEARCH = req -> search(req, "");

  private Venues() {}

  static void register() throws Exception {
    seed();
    Backend.route("/api.php/v1/category/get_info", Venues::categories);
    Backend.route(SEARCH_PATH, SEARCH);
    Backend.route("/nightFind.php", req -> search(req, req.get("word")));
    Backend.route("/api.php/v1/shop/show", Venues::show);
    Backend.route("/api.php/v1/feedback/post", Venues::postFeedback);
    Backend.route("/api/link.php", Venues::appList);
    Backend.route("/api.php/v1/statist/statist", Venues::statist);
  }

  private static void seed() throws Exception {
    String[] channelNames = {"酒吧", "KTV", "咖啡馆"};
    for (int i = 0; i < channelNames.length; i++) {
      String pic = "uploads/channel/channel" + (i + 1) + ".png";
      channels.add(new JSONObject().put("id", String.valueOf(i + 1)).put("name", channelNames[i]).put("pic_url", pic));
      Backend.files.put(pic, Backend.png(320, 60));
    }
    // each event type's venue channel is the one of the same name (0: none)
    for (JSONObject in : Users.interests) in.put("channel_id", Arrays.asList(channelNames).indexOf(in.getString("name")) + 1);
    String[][] regionNames = {{"1", "三里屯"}, {"1", "后海"}, {"1", "工体"}, {"3", "新天地"}, {"3", "外滩"}};
    for (int i = 0; i < regionNames.length; i++) {
      regions.add(new JSONObject().put("id", String.valueOf(i + 1)).put("city_id", Integer.parseInt(regionNames[i][0]))
          .put("name", regionNames[i][1]));
    }
    // 45 shops in Beijing: 25 bars (two pages), 10 KTVs, 10 cafes, spread over the three regions
    for (int i = 1; i <= 45; i++) {
      int channel = i <= 25 ? 1 : i <= 35 ? 2 : 3;
      int region = 1 + i % 3;
      String interest = "0"; // the event type of the shop's channel
      for (JSONObject in : Users.interests) if (in.getInt("channel_id") == channel) interest = in.getString("id");
      String small = "uploads/shop/small/shop" + i + ".jpg";
      String pic = "uploads/shop/shop" + i + ".jpg";
      Backend.files.put(small, Backend.png(60, 60));
      Backend.files.put(pic, Backend.png(120, 90));
      shops.add(new JSONObject().put("id", i).put("city_id", 1).put("channel_id", channel).put("region_id", region)
          .put("title", channelNames[channel - 1] + i + "号").put("addr", regions.get(region - 1).getString("name") + "路" + i + "号")
          .put("small_pic", small).put("pic", pic).put("phone", "010-6500" + (1000 + i))
          .put("bus_line", (i % 5 == 0 ? "" : "公交" + i + "路")).put("shop_desc", channelNames[channel - 1] + i + "号的介绍")
          .put("remark", "").put("shop_hours", "19:00-02:00").put("grade", 3 + (i % 3) * 0.5)
          .put("one_consume", 50 + i).put("interest_id", interest));
    }
    String[] appNames = {"一起趣", "眯眯购", "夜地图", "代驾", "打车", "天气", "K歌", "电影", "聚会", "桌游", "红酒", "美食",
        "健身", "温泉"};
    for (int i = 0; i < appNames.length; i++) {
      String pic = "uploads/app/app" + (i + 1) + ".png";
      Backend.files.put(pic, Backend.png(48, 48));
      apps.add(new JSONObject().put("pro_id", 4).put("name", appNames[i]).put("author", "norlanix")
          .put("description", appNames[i] + "应用").put("pic", pic).put("size", (i + 1) + "MB")
          .put("version", "1." + i).put("app_url", "http://www.appsite.example/download/app" + (i + 1) + ".apk"));
    }
  }

  private static int city(Backend.Req req) {
    int c = req.getInt("city_id", 1);
    return c == 0 ? 1 : c;
  }

  // D1: the channels and the city's regions
  static Object categories(Backend.Req req) throws JSONException {
    JSONArray region = new JSONArray();
    for (JSONObject r : regions) {
      if (r.getInt("city_id") == city(req)) region.put(new JSONObject().put("id", r.getString("id")).put("name", r.getString("name")));
    }
    return new JSONObject().put("channel", new JSONArray(channels)).put("region", region);
  }

  // D2 / D3: a page of the city's shops, by channel and region (0 = all) and by word in title or address
  static Object search(Backend.Req req, String word) throws JSONException {
    int channel = req.getInt("channel_id", 0);
    int region = req.getInt("region_id", 0);
    List<JSONObject> found = new ArrayList<>();
    for (JSONObject s : shops) {
      if (s.getInt("city_id") != city(req)) continue;
      if (channel != 0 && s.getInt("channel_id") != channel) continue;
      if (region != 0 && s.getInt("region_id") != region) continue;
      if (!word.isEmpty() && !s.getString("title").contains(word) && !s.getString("addr").contains(word)) continue;
      found.add(s);
    }
    JSONArray list = new JSONArray();
    int size = Math.max(1, req.getInt("page_num", 20));
    int from = Math.max(0, (req.getInt("page", 1) - 1) * size);
    for (JSONObject s : from >= found.size() ? new ArrayList<JSONObject>() : found.subList(from, Math.min(found.size(), from + size))) {
      list.put(new JSONObject().put("id", s.getInt("id")).put("title", s.getString("title"))
          .put("addr", s.getString("addr")).put("event_num", shopEvents(s.getInt("id")).length())
          .put("small_pic", s.getString("small_pic")));
    }
    return new JSONObject().put("total", found.size()).put("list", list);
  }

  // D4: one shop with its upcoming events
  static Object show(Backend.Req req) throws JSONException {
    int id = req.getInt("shop_id", 0);
    for (JSONObject s : shops) {
      if (s.getInt("id") != id) continue;
      JSONArray events = shopEvents(id);
      JSONObject out = new JSONObject();
      for (String key : new String[] {"addr", "bus_line", "shop_desc", "phone", "pic", "remark", "shop_hours", "title",
          "interest_id"}) {
        out.put(key, s.getString(key));
      }
      out.put("id", id).put("grade", s.getDouble("grade")).put("one_consume", s.getDouble("one_consume"))
          .put("event_num", events.length()).put("events", events);
      return out;
    }
    return Backend.error(404, "商户不存在");
  }

  /** Events held at the shop that are not deleted and not yet past, upcoming first, as D4 lists them. */
  static JSONArray shopEvents(int shopId) throws JSONException {
    List<JSONObject> upcoming = new ArrayList<>();
    long now = System.currentTimeMillis() / 1000;
    for (JSONObject e : events) {
      if (e.optInt("shop_id") == shopId && !e.optBoolean("deleted") && e.getLong("event_time") > now) upcoming.add(e);
    }
    upcoming.sort((a, b) -> Long.compare(a.optLong("event_time"), b.optLong("event_time")));
    JSONArray out = new JSONArray();
    for (JSONObject e : upcoming) {
      JSONObject creator = Users.byId.get(e.getString("creator_id"));
      String nickname = creator == null ? "" : creator.getString("nickname");
      out.put(new JSONObject().put("event_id", e.getInt("id"))
          .put("creator_avatar", creator == null ? "" : creator.getString("avatar"))
          .put("msg", "<font color='#4c5968'>" + nickname + "</font> 发起了 <b>" + e.getString("name") + "</b>")
          .put("start_time", String.valueOf(e.getLong("event_time"))));
    }
    return out;
  }

  /** The events to look at; the events area's store (id, creator_id, name, event_time, shop_id, deleted). */
  static List<JSONObject> events = new ArrayList<>();

  // G1: stores the feedback
  static synchronized Object postFeedback(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    feedback.add(new JSONObject().put("id", feedback.size() + 1).put("user_id", me == null ? "0" : me.getString("id"))
        .put("content", req.get("content")).put("qq", req.get("qq")).put("time", System.currentTimeMillis() / 1000));
    return new JSONObject().put("res", 1);
  }

  // G2: the recommended apps of a product, as a top-level array
  static Object appList(Backend.Req req) throws JSONException {
    JSONArray out = new JSONArray();
    for (JSONObject a : apps) {
      if (a.getInt("pro_id") != req.getInt("pro_id", 0)) continue;
      JSONObject app = new JSONObject();
      for (String key : new String[] {"app_url", "author", "description", "name", "pic", "size", "version"}) {
        app.put(key, a.getString(key));
      }
      out.put(app);
    }
    return out;
  }

  // G3: records a statistics hit (the IMSI comes as a key "imsi<digits>" without "=")
  static synchronized Object statist(Backend.Req req) throws JSONException {
    JSONObject me = Users.caller(req);
    String imsi = "";
    for (String key : req.params.keySet()) if (key.startsWith("imsi")) imsi = key.substring(4);
    statHits.add(new JSONObject().put("place", req.getInt("place", 0)).put("imei", req.get("imei"))
        .put("sim_number", req.get("sim_number")).put("imsi", imsi).put("user_id", me == null ? "0" : me.getString("id"))
        .put("time", System.currentTimeMillis() / 1000));
    return new JSONObject().put("res", 1);
  }
}
