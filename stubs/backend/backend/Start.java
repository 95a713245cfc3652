/*
 * Part of the backend stand-in (see Backend): what the app asks at start-up (server.md A1-A4: config, ads,
 * latest version and its APK), the shop's start-up config and category sync (H1, H2), and the seed of the
 * image store for these.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Start {
  /** App config: img_prefix, link_img_prefix; shop config: images_url, api_ttid_smxyk. */
  public static final JSONObject config = new JSONObject();
  /** Ads: group, id, img, url. */
  public static final List<JSONObject> ads = new ArrayList<>();
  /** Ad groups of the app's screens (AppPaths.pageNames). */
  static final String[] groups = {"message", "friend_detail", "action_detail", "my_action", "lanuch_action"};
  /** Latest version of the app: version, info, download_url (its APK is in the file store). */
  public static final JSONObject latest = new JSONObject();
  /** Goods categories (id, pid, name, alias_name, thumb, image_init, seq) and the time they last changed. */
  public static final List<JSONObject> categories = new ArrayList<>();
  public static long categoriesChanged;

  private Start() {}

  static void register() throws Exception {
    config.put("img_prefix", "http://images.example/").put("link_img_prefix", "http://images.example/")
        .put("images_url", "http://images.example/").put("api_ttid_smxyk", "400000_21125417@nbj_android");
    for (int i = 0; i < groups.length; i++) {
      ad(groups[i], String.valueOf(i + 1), "uploads/ad/00/0" + (i + 1) + "/ad" + (i + 1) + ".png",
          "http://www.appsite.example/download/index.php?pid=46");
    }
    release("1.0", "首个版本");
    for (String row : SEED) {
      String[] c = row.split("\\|", -1);
      category(Integer.parseInt(c[0]), Integer.parseInt(c[1]), c[2], c[3], c[4], c[5]);
    }
    Backend.route("/api.php/v1/assist/config", req ->
        new JSONObject().put("img_prefix", config.getString("img_prefix"))
            .put("link_img_prefix", config.getString("link_img_prefix")));
    Backend.route("/api.php/v1/assist/ads", req -> {
      JSONObject out = new JSONObject();
      for (String g : groups) out.put(g, "");
      for (JSONObject ad : ads) {
        Object list = out.get(ad.getString("group"));
        if ("".equals(list)) out.put(ad.getString("group"), list = new JSONArray());
        ((JSONArray) list).put(new JSONObject().put("id", ad.getString("id")).put("img", ad.getString("img"))
            .put("url", ad.getString("url")));
      }
      return out;
    });
    Backend.route("/api.php/v1/assist/last_version", req -> {
      String vvid = req.get("vvid");
      boolean newer = compare(latest.getString("version"), vvid.substring(vvid.indexOf('_') + 1)) > 0;
      return new JSONObject().put("have_new", newer ? 1 : 0).put("download_url", latest.getString("download_url"))
          .put("info", latest.getString("info"));
    });
    Backend.route("/api.php/v2/assist/system_config", req ->
        new JSONObject().put("images_url", config.getString("images_url"))
            .put("api_ttid_smxyk", config.getString("api_ttid_smxyk")).put("sync_goods_cat", categoriesChanged));
    Backend.route("/api.php/v2/goods_cat/detail", req ->
        new JSONObject().put("sync_goods_cat", categoriesChanged).put("list", new JSONArray(categories)));
  }

  /** Adds an ad to a group, with its image in the store. */
  public static void ad(String group, String id, String img, String url) throws Exception {
    ads.add(new JSONObject().put("group", group).put("id", id).put("img", img).put("url", url));
    Backend.files.put(img, Backend.png(48, 16));
  }

  /** Publishes a version of the app: its APK goes into the file store under a new name. */
  public static void release(String version, String info) throws JSONException {
    String path = "download/nBJ-" + version + ".apk";
    // Unlike a real release, the package written here is 64 KiB of filler bytes that only begin
    // with the two-byte zip signature "PK", so it is not an installable APK. Its content still
    // differs from version to version, because the filler is seeded from the version string's
    // hash.
    byte[] apk = new byte[64 * 1024];
    for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + version.hashCode());
    apk[0] = 'P';
    apk[1] = 'K';
    Backend.files.put(path, apk);
    latest.put("version", version).put("info", info).put("download_url", "http://images.example/" + path);
  }

  /** Adds or changes a goods category (with its images in the store). */
  public static synchronized void category(int id, int pid, String name, String alias, String thumb, String image)
      throws Exception {
    categories.removeIf(c -> c.optInt("id") == id);
    categories.add(new JSONObject().put("id", id).put("pid", pid).put("name", name).put("alias_name", alias)
        .put("thumb", thumb).put("image_init", image).put("seq", 0));
    Backend.files.put(thumb.replaceAll("/{2,}", "/"), Backend.png(40, 40));
    Backend.files.put(image.replaceAll("/{2,}", "/"), Backend.png(120, 80));
    categoriesChanged = Math.max(categoriesChanged + 1, System.currentTimeMillis() / 1000);
  }

  /** Compares dotted version names ("1.10" > "1.9"). */
  static int compare(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
      if (d != 0) return d;
    }
    return 0;
  }

  private static int num(String s) {
    try { return Integer.parseInt(s.replaceAll("\\D.*", "")); } catch (NumberFormatException e) { return 0; }
  }

  /** The shop's categories, the same rows as the app's own seed (id|pid|name|alias_name|thumb|image_init). */
  private static final String[] SEED = {
    "1|0|女装|上装/裙子/裤子/内衣|uploads/cate/avatar/00/01/354643.png|uploads/cate/avatar/00/01/94655.png",
    "9|1|上装||uploads/cate/avatar/00/01/67464.png|uploads/cate/avatar/00/00/200656.jpg",
    "10|1|裙子||uploads/cate/avatar/00/01/274618.png|uploads/cate/avatar/00/00/200655.jpg",
    "11|1|裤子||uploads/cate/avatar/00/00/370694.png|uploads/cate/avatar/00/00/990623.jpg",
    "12|1|内衣||uploads/cate/avatar/00/00/920655.png|uploads/cate/avatar/00/00/140663.jpg",
    "2|0|包包|钱包/挎包/箱包/背包|uploads/cate/avatar/00/01/664687.png|uploads/cate/avatar/00/01/274651.png",
    "13|2|包袋||uploads/cate/avatar/00/00/18065.png|uploads/cate/avatar/00/00/760678.jpg",
    "15|2|钱包卡套||uploads/cate/avatar/00/00/60068.png|uploads/cate/avatar/00/00/100682.jpg",
    "18|2|旅行箱||uploads/cate/avatar/00/00/290612.png|uploads/cate/avatar/00/00/420691.jpg",
    "3|0|鞋子|单鞋/凉鞋/运动鞋/靴子|uploads/cate/avatar/00/01/294632.png|uploads/cate/avatar/00/01/42463.png",
    "19|3|单鞋||uploads/cate/avatar/00/00/21061.png|uploads/cate/avatar/00/00/960698.jpg",
    "20|3|凉鞋||uploads/cate/avatar/00/00/990652.png|uploads/cate/avatar/00/00/190638.jpg",
    "21|3|帆布鞋/运动鞋||uploads/cate/avatar/00/00/440699.png|uploads/cate/avatar/00/00/300688.jpg",
    "22|3|靴子||uploads/cate/avatar/00/00/740696.png|uploads/cate/avatar/00/00/610679.jpg",
    "4|0|配饰|项链/耳钉/戒指/发饰|uploads/cate/avatar/00/01/204617.png|uploads/cate/avatar/00/01/434663.png",
    "23|4|首饰||uploads/cate/avatar/00/00/720687.png|uploads/cate/avatar/00/00/130691.jpg",
    "24|4|服装搭配||uploads/cate/avatar/00/00/750688.png|uploads/cate/avatar/00/00/550612.jpg",
    "5|0|美容|护肤/彩妆/美发/护理|uploads/cate/avatar/00/01/234663.png|uploads/cate/avatar/00/01/274653.png",
    "25|5|护肤||uploads/cate/avatar/00/00/640653.png|uploads/cate/avatar/00/00/4506100.jpg",
    "26|5|身体护理||uploads/cate/avatar/00/00/780665.png|uploads/cate/avatar/00/00/170687.jpg",
    "27|5|彩妆||uploads/cate/avatar/00/00/70654.png|uploads/cate/avatar/00/00/490650.jpg",
    "28|5|美发||uploads/cate/avatar/00/00/210674.png|uploads/cate/avatar/00/00/200664.jpg",
    "6|0|美食|坚果/饮料/蜜饯/糖果|uploads/cate/avatar/00/01/634653.png|uploads/cate/avatar/00/01/364644.png",
    "29|6|零食饮料||uploads/cate/avatar/00/00/110610.png|uploads/cate/avatar/00/00/420632.jpg",
    "30|6|肉味海鲜||uploads/cate/avatar/00/00/570636.png|uploads/cate/avatar/00/00/700652.jpg",
    "31|6|蜜饯坚果||uploads/cate/avatar/00/00/780629.png|uploads/cate/avatar/00/00/360666.jpg",
    "7|0|创意生活|家居/绿植/数码/车品|uploads/cate/avatar/00/01/124670.png|uploads/cate/avatar/00/01/464670.png",
    "34|7|家居||uploads/cate/avatar/00/00/970685.png|uploads/cate/avatar/00/00/750610.jpg",
    "35|7|数码||uploads/cate/avatar/00/00/900637.png|uploads/cate/avatar/00/00/710678.jpg",
    "281|7|车品||uploads/cate/avatar/00/00/30653.png|uploads/cate/avatar/00/00/360630.jpg",
    "8|0|母婴|孕妇装/童装/亲子装/玩具|uploads/cate/avatar/00/01/64687.png|uploads/cate/avatar/00/01/334623.png",
    "37|8|儿童上装||uploads/cate/avatar/00/00/350669.png|uploads/cate/avatar/00/00/350676.jpg",
    "38|8|童装裤子||uploads/cate/avatar/00/00/35066.png|uploads/cate/avatar/00/00/570612.jpg",
    "39|8|儿童裙装||uploads/cate/avatar/00/00/690673.png|uploads/cate/avatar/00/00/450682.jpg",
    "40|8|套装亲子装||uploads/cate/avatar/00/00/570690.png|uploads/cate/avatar/00/00/240641.jpg",
    "41|8|鞋帽配饰袜子||uploads/cate/avatar/00/00/700675.png|uploads/cate/avatar/00/00/44067.jpg",
    "42|8|妈咪||uploads/cate/avatar/00/00/170648.png|uploads/cate/avatar/00/00/70628.jpg",
    "273|8|儿童泳装||uploads/cate/avatar/00/00/59062.png|uploads/cate/avatar/00/00/760646.jpg",
    "287|8|用品玩具|f|uploads/cate/avatar/00/00/80623.png|uploads/cate/avatar/00/00/890690.jpg",
    "288|0|男人|男装/男裤/男包/男鞋|uploads/cate/catimg//com_pic_small_72.png|uploads/cate/catimg//com_pic_72.png",
    "289|288|男装|f|uploads/cate/catimg//com_pic_small_73.png|uploads/cate/catimg//com_pic_73.jpg",
    "290|288|男裤|f|uploads/cate/catimg//com_pic_small_74.png|uploads/cate/catimg//com_pic_74.jpg",
    "291|288|男包|f|uploads/cate/catimg//com_pic_small_75.png|uploads/cate/catimg//com_pic_75.jpg",
    "292|288|男鞋|f|uploads/cate/catimg//com_pic_small_76.png|uploads/cate/catimg//com_pic_76.jpg",
  };
}
