/*
 * Caches the channel and region parts of a fetched JSON response as preference strings, and clears
 * both when the fetch fails.
 */
package com.norlanix.nBJ.where;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.PreferenceHelper;

final class WhereChannelRegionCallback implements FetchCallback {

  final WhereListActivity activity;

  WhereChannelRegionCallback(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
    // Both keys are cleared together, so a failed fetch leaves no earlier data behind.
    PreferenceHelper.putString(activity, "pref.channel_data", null);
    PreferenceHelper.putString(activity, "pref.region_data", null);
  }

  @Override
  public void onResult(String strResultFromUrl) throws JSONException {
    // A null or empty response writes nothing, and malformed JSON throws here before either key is
    // written.
    if (strResultFromUrl != null && strResultFromUrl.length() > 0) {
      JSONObject obj = new JSONObject(strResultFromUrl);

      // 频道数据
      if (obj.has("channel")) {
        PreferenceHelper.putString(activity, "pref.channel_data", obj.get(
            "channel").toString());
      } else {
        // An absent key is stored as null, which clears that entry.
        PreferenceHelper.putString(activity, "pref.channel_data", null);
      }

      // 玩圈数据
      if (obj.has("region")) {
        PreferenceHelper.putString(activity, "pref.region_data", obj.getString(
            "region").toString());
      } else {
        PreferenceHelper.putString(activity, "pref.region_data", null);
      }
    }
  }

}
