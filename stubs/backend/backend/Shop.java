/*
 * Part of the backend stand-in (see Backend): the shop "眯眯购" (server.md group H, H1-H7). It stands in for the shop's
 * /v2 API on www.shop.example (the home grid over TLS) and www.shopping.example: home grid, goods lists, goods
 * detail, comments and the share page (H3-H7), plus the goods images. The shop config and the goods categories
 * (H1, H2) are kept and served by Start; this file reads them. State: shop users, goods, comments and the shares
 * done; all answers are computed from it.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class Shop {
  /** H3, the home grid (the app asks for it over TLS). */
  public static final String HOME_GRID_PATH = "/api.php/v2/home/ad_grid";
  public static final Backend.Route HOME_GRID = Shop::homeGrid;
  /** Shop users (goods posters and commenters): id, username, avatar. */
  static final Map<Integer, JSONObject> users = new LinkedHashMap<>();
  /** Goods: id, category_id, name, price, pic, all_pics, url, description, praise_num, save_time, user_id. */
  public static final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
  /** Comments: id, goods_id, user_id, comment, created_on. */
  static final List<JSONObject> comments = new ArrayList<>();
  /** Shares done, as "goodsId:mode". */
  public static final Set<String> shares = ConcurrentHashMap.newKeySet();
  /** Pixel size of every stored shop image. */
  static final Map<String, int[]> sizes = new ConcurrentHashMap<>();

  private Shop() {}

  static void register() throws Exception {
    long now = System.currentTimeMillis() / 1000;
    for (int u = 1; u <= 3; u++) {
      users.put(u, new JSONObject().put("id", u).put("username", "眯眯" + u).put("avatar", image("uploads/avatar/shop/u" + u + ".png", 40, 40)));
    }
    int id = 0;
    for (JSONObject c : Start.categories) {
      if (c.getInt("pid") == 0) continue;
      int count = c.getInt("id") == 9 ? 45 : 3;
      for (int k = 1; k <= count; k++) {
        id++;
        String dir = "uploads/goods/" + (id / 100) + "/" + id;
        JSONArray pics = new JSONArray()
            .put(new JSONObject().put("url_small", image(dir + "_s1.png", 40, 40)).put("url", image(dir + "_b1.png", 160, 160)))
            .put(new JSONObject().put("url_small", image(dir + "_s2.png", 40, 40)).put("url", image(dir + "_b2.png", 160, 120)));
        goods.put(id, new JSONObject().put("id", id).put("category_id", c.getInt("id"))
            .put("name", c.getString("name") + "精选" + k + "号").put("price", (29 + id * 13 % 170) + ".00")
            .put("pic", image(dir + ".png", 120, 120 + id % 4 * 20)).put("all_pics", pics)
            .put("url", "http://www.shop.example/item.htm?id=" + id + "&ttid=").put("description", "这件" + c.getString("name") + "很值得买")
            .put("praise_num", id * 37 % 100).put("save_time", now - id * 3000L).put("user_id", 1 + id % 3));
        int n = id == 1 ? 25 : id % 3;
        for (int j = 1; j <= n; j++) {
          comments.add(new JSONObject().put("id", comments.size() + 1).put("goods_id", id).put("user_id", 1 + j % 3)
              .put("comment", "第" + j + "条评论").put("created_on", now - j * 600L));
        }
      }
    }
    Backend.route(HOME_GRID_PATH, HOME_GRID);
    Backend.route("/api.php/v2/goods_search/goods", Shop::search);
    for (int g : goods.keySet()) {
      Backend.route("/api.php/v2/goods/show/" + g, req -> show(g));
      Backend.route("/api.php/v2/goods_comment/show/" + g, req -> comments(g, req));
      Backend.route("/api.php/v2/goods/share/" + g, req -> share(g, req.get("mode")));
    }
  }

  /** Stores a PNG of the given size under the path (repeated slashes collapsed, as requests are); returns the path. */
  public static String image(String path, int w, int h) throws java.io.IOException {
    String key = path.replaceAll("/{2,}", "/");
    Backend.files.put(key, Backend.png(w, h));
    sizes.put(key, new int[] {w, h});
    return path;
  }

  private static boolean inCategory(JSONObject g, int cat) throws Exception {
    int c = g.getInt("category_id");
    for (JSONObject k : Start.categories) if (k.getInt("id") == c) return c == cat || k.getInt("pid") == cat;
    return false;
  }

  /** H3: one section per top category: its newest goods (goods_search with gid) and its sub categories. */
  static Object homeGrid(Backend.Req req) throws Exception {
    long dayAgo = System.currentTimeMillis() / 1000 - 24 * 3600;
    JSONArray sections = new JSONArray();
    for (JSONObject top : Start.categories) {
      if (top.getInt("pid") != 0) continue;
      int topId = top.getInt("id");
      JSONArray cells = new JSONArray();
      JSONObject newest = null;
      int fresh = 0;
      for (JSONObject g : goods.values()) {
        if (!inCategory(g, topId)) continue;
        if (g.getLong("save_time") > dayAgo) fresh++;
        if (newest == null || g.getLong("save_time") > newest.getLong("save_time")) newest = g;
      }
      if (newest != null) {
        cells.put(cell(String.valueOf(newest.getInt("id")), newest.getString("name"), newest.getString("pic"), newest.getString("pic"),
            "goods_search", "category_id=" + topId + "&gid=" + newest.getInt("id")));
      }
      for (JSONObject c : Start.categories) {
        if (c.getInt("pid") == topId) {
          cells.put(cell(String.valueOf(c.getInt("id")), c.getString("name"), c.getString("image_init"), c.getString("thumb"),
              "category", String.valueOf(c.getInt("id"))));
        }
      }
      sections.put(new JSONObject().put("category_id", String.valueOf(topId)).put("category_name", top.getString("name"))
          .put("total_24h_goods", String.valueOf(fresh)).put("list", cells));
    }
    return sections;
  }

  private static JSONObject cell(String id, String name, String big, String small, String type, String clickId)
      throws Exception {
    return new JSONObject().put("id", id).put("name", name).put("pic_big", big).put("pic_small", small)
        .put("click_type", type).put("click_id", clickId);
  }

  /** H4: goods of a category (and its children) and/or with a word in the name; newest or most liked first. */
  static Object search(Backend.Req req) throws Exception {
    int cat = req.getInt("category_id", -1);
    String words = req.get("words");
    List<JSONObject> found = new ArrayList<>();
    for (JSONObject g : goods.values()) {
      if ((cat < 0 || inCategory(g, cat)) && g.getString("name").contains(words)) found.add(g);
    }
    String key = "love".equals(req.get("order")) ? "praise_num" : "save_time";
    found.sort(Comparator.comparingLong((JSONObject g) -> g.optLong(key)).thenComparingInt(g -> g.optInt("id")).reversed());
    int page = Math.max(1, req.getInt("page", 1));
    JSONObject first = goods.get(req.getInt("gid", -1));
    if (page == 1 && first != null) {
      found.remove(first);
      found.add(0, first);
    }
    int size = req.getInt("page_num", 30);
    JSONArray list = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
      JSONObject g = found.get(i);
      int[] wh = sizes.get(g.getString("pic"));
      list.put(new JSONObject().put("id", g.getInt("id")).put("name", g.getString("name")).put("price", g.getString("price"))
          .put("pic", g.getString("pic")).put("width", wh[0]).put("height", wh[1]));
    }
    return new JSONObject().put("list", list);
  }

  /** H5: the goods with its poster and comment count. */
  static Object show(int id) throws Exception {
    JSONObject g = goods.get(id);
    JSONObject poster = users.get(g.getInt("user_id"));
    int count = 0;
    for (JSONObject c : comments) if (c.getInt("goods_id") == id) count++;
    return new JSONObject().put("id", id).put("name", g.getString("name")).put("price", g.getString("price"))
        .put("pic", g.getString("pic")).put("url", g.getString("url")).put("description", g.getString("description"))
        .put("praise_num", g.getInt("praise_num")).put("comment_num", count).put("save_time", g.getLong("save_time"))
        .put("user_id", poster.getInt("id")).put("avatar", poster.getString("avatar"))
        .put("username", poster.getString("username")).put("all_pics", g.getJSONArray("all_pics"));
  }

  /** H6: the goods' comments, newest first, page_num a page; total is the full count. */
  static Object comments(int id, Backend.Req req) throws Exception {
    List<JSONObject> mine = new ArrayList<>();
    for (JSONObject c : comments) if (c.getInt("goods_id") == id) mine.add(c);
    mine.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("created_on")).reversed());
    int page = Math.max(1, req.getInt("page", 1));
    int size = req.getInt("page_num", 20);
    JSONArray list = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
      JSONObject c = mine.get(i);
      JSONObject u = users.get(c.getInt("user_id"));
      list.put(new JSONObject().put("id", c.getInt("id")).put("user_id", u.getInt("id")).put("avatar", u.getString("avatar"))
          .put("username", u.getString("username")).put("comment", c.getString("comment"))
          .put("created_on", c.getLong("created_on")));
    }
    return new JSONObject().put("total", mine.size()).put("list", list);
  }

  /** H7: the share page; it shares the goods once per target and reports through the app's JS bridge "go". */
  static Object share(int id, String mode) throws Exception {
    String result;
    if (!"sina".equals(mode) && !"tencent".equals(mode)) {
      result = "0";
    } else {
      result = shares.add(id + ":" + mode) ? "1" : "2";
    }
    return "<html><head><meta charset=\"utf-8\"><title>分享</title></head><body><p>分享: "
        + goods.get(id).getString("name") + "</p><script>go.goShare(\"0\");go.goShareResult(\"" + result
        + "\");</script></body></html>";
  }
}
