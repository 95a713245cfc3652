/*
 * Parses one page of place results for the where list and hands them to the activity's handler
 * rather than touching views. Page 1 resets activity.items and posts code 23, later pages post
 * code 13, and both carry the page's row maps plus a list of image downloads. Errors and empty
 * answers post code 22 on page 1, while a failed later page rolls the page number back.
 * activity.pageNumber must already hold the requested page when these methods run.
 */
package com.norlanix.nBJ.where;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.nBJ.where.adapter.SpaceListAdapter;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WhereListCallback implements FetchCallback {

  final WhereListActivity activity;

  WhereListCallback(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
    // A failing page 1 leaves nothing to show, so only a message is posted; on later pages the
    // rows already loaded are kept.
    if (activity.pageNumber == 1) {
      // 检索后台空间结果为空
      HandlerUtil.sendMessage(activity.handler, 22, "设置的查询条件没有获取到数据! ");
    } else {
      // 加载更多失败：退回页数，再次滚动时重新加载这一页
      activity.pageNumber--;
      activity.hasMore = true;
    }
  }

  @Override
  public void onResult(String strResultFromUrl) throws JSONException {

    if (StringUtils.isEmpty(strResultFromUrl)) {
      // An empty body is handled exactly like a network error, including the page rollback on
      // later pages.
      onError();
    } else {
      JSONObject jsonPageObject = new JSONObject(strResultFromUrl);
      // "total" is required; getInt throws JSONException when it is missing, and that exception
      // propagates to the caller.
      activity.totalCount = jsonPageObject.getInt("total");

      if (activity.pageNumber == 1) {
        // A new list is created instead of clearing the old one, so anything else still holding
        // the previous list keeps its rows.
        activity.items = new LinkedList<Map<String, String>>();
      }

      // 后台如果没有空间数据，则不刷新ListView
      if (activity.totalCount == 0 && activity.pageNumber == 1) {
        HandlerUtil.sendMessage(activity.handler, 22, "设置的查询条件没有获取到数据! ");
      } else {

        JSONArray jsonArray = jsonPageObject.getJSONArray("list");
        // This page's download indexes start after the rows already held: on page 1 the list was
        // just emptied, so this is 0, while with 20 rows loaded the third new row gets "22".
        Integer addImageStartIndex = activity.items.size();
        if (jsonArray == null || jsonArray.length() == 0) {
          // 已加载到最后一页
          HandlerUtil.sendMessage(activity.handler, 11, "没有更多的地点数据! ");
        } else {
          String id;
          String title;
          String address;
          Integer action_num;
          String small_pic;
          int length = jsonArray.length();

          // 返回图片异步下载的URL及本地存放图片相对路径
          LinkedList<String[]> asyncDownList = new LinkedList<String[]>();
          LinkedList<Map<String, String>> curPageItems = new LinkedList<Map<String, String>>();

          for (int i = 0; i < length; i++) {
            JSONObject jsonData = jsonArray.getJSONObject(i);
            id = jsonData.getInt("id") + "";
            title = jsonData.getString("title");
            address = jsonData.getString("addr");
            action_num = jsonData.getInt("event_num");
            small_pic = jsonData.getString("small_pic");

            // org.json's getString returns the text "null" for a JSON null, so that literal is
            // excluded along with empty values.
            if (small_pic != null && !"".equals(small_pic) && !"null".equals(small_pic)) {
              String image_host = PreferenceHelper.getStringOrEmpty(activity,
                  "pref.host_url_image_prefix");
              String downloadUrl = image_host + small_pic;
              String baseDir = StorageUtils.getSdCardPath()
                  + WhereListActivity.imageDirectory + "/";
              // For small_pic "a/b/c.jpg" this gives the relative directory "a/b/" and the name
              // "c", with the extension dropped; with no slash, lastIndexOf gives -1, so the
              // directory part is "" and the name is the whole value.
              String relativepath = small_pic.substring(0, small_pic.lastIndexOf("/") + 1);
              String savedir = baseDir + relativepath;
              String savename = small_pic.substring(small_pic.lastIndexOf("/") + 1);
              if (savename.lastIndexOf(".") >= 0) {
                savename = savename.substring(0, savename.lastIndexOf("."));
              }

              // Canonical paths resolve ".." segments, so a small_pic that climbs out of the image
              // directory gets no download entry, though its row is still added.
              if (isInsideDirectory(baseDir, savedir)) {
                // Each download entry is {url, directory, file name without extension, row index
                // as text}.
                asyncDownList.addLast(new String[] { downloadUrl, savedir, savename,
                    addImageStartIndex + i + "" });
              }
            }

            // 数据打包
            Map<String, String> item = new HashMap<String, String>();
            item.put(SpaceListAdapter.keys[0], id);
            // The image slot starts empty, and SpaceListAdapter shows its default drawable for an
            // empty value.
            item.put(SpaceListAdapter.keys[1], "");
            item.put(SpaceListAdapter.keys[2], title);
            item.put(SpaceListAdapter.keys[3], address);
            item.put(SpaceListAdapter.keys[4], "活动数：" + action_num);

            curPageItems.addLast(item);
          }

          // 第一页刷新 或 加载更多
          if (activity.pageNumber == 1) {
            HandlerUtil.sendMessage(activity.handler, 23, new Object[] { curPageItems, asyncDownList });
          } else {
            HandlerUtil.sendMessage(activity.handler, 13, new Object[] { curPageItems, asyncDownList });
          }
        }
      }
    }
  }

  /**
   * Returns true when dir resolves to baseDir itself or somewhere below it; appending the
   * separator keeps "/img2" from matching the base "/img". Any IOException while resolving paths
   * counts as outside.
   */
  private static boolean isInsideDirectory(String baseDir, String dir) {
    try {
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(dir).getCanonicalPath();
      return target.equals(base) || target.startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
}
