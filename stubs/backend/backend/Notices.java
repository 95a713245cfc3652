/*
 * Part of the backend stand-in (see Backend): the message centre's notices, which every area can create
 * (friend requests, event invitations and joins). The notice endpoints (F1-F3) are registered in Friends.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Notices {
  /** All notices, oldest first: id, owner, module, deal_type, is_done, content, content_params (a string), create_time. */
  public static final List<JSONObject> all = new ArrayList<>();
  private static int lastId;

  private Notices() {}

  /**
   * Gives the user a notice; returns its id. module is "friend" or "event"; dealType "add_friend" or "";
   * contentParams is JSON text ({"from_user_id","from_user_nickname","from_user_gender"} or {"event_id": id}) or "".
   */
  public static synchronized int add(String ownerUid, String module, String dealType, String content,
      String contentParams) throws JSONException {
    int id = ++lastId;
    all.add(new JSONObject().put("id", id).put("owner", ownerUid).put("module", module).put("deal_type", dealType)
        .put("is_done", 0).put("content", content).put("content_params", contentParams == null ? "" : contentParams)
        .put("create_time", (int) (System.currentTimeMillis() / 1000)));
    return id;
  }

  /** The user's notices, newest first. */
  public static synchronized List<JSONObject> of(String ownerUid) throws JSONException {
    List<JSONObject> mine = new ArrayList<>();
    for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).getString("owner").equals(ownerUid)) mine.add(all.get(i));
    return mine;
  }

  /** The notice with this id if the user owns it, or null. */
  public static synchronized JSONObject find(String ownerUid, int id) throws JSONException {
    for (JSONObject n : all) if (n.getInt("id") == id && n.getString("owner").equals(ownerUid)) return n;
    return null;
  }

  static synchronized boolean remove(String ownerUid, int id) throws JSONException {
    JSONObject n = find(ownerUid, id);
    return n != null && all.remove(n);
  }
}
