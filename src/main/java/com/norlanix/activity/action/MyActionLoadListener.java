/*
 * Processes one page of an event list for MyActionActivity, appending rows to its shared dataList
 * and posting handler messages that depend on whether the page is the first. Errors and empty
 * bodies only produce output on page 1; on later pages they post nothing. The listener never
 * changes page itself.
 */
package com.norlanix.activity.action;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.action.adapter.ActionListAdapter;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.DateUtils;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;

final class MyActionLoadListener implements FetchCallback {
   final MyActionActivity activity;

   MyActionLoadListener(MyActionActivity paramMyActionActivity) {
      this.activity = paramMyActionActivity;
   }

   @Override
   public final void onError() {
      // Only a first-page failure shows the retry text; a failure while loading more leaves the
      // loaded rows as they are.
      if(1 == this.activity.page) {
         this.activity.showRetryText();
      }

   }

   @Override
   public final void onResult(String paramString) throws JSONException {
      if(StringUtils.isEmpty(paramString)) {
         if(1 == this.activity.page) {
            HandlerUtil.sendMessage(this.activity.handler, 16);
            HandlerUtil.sendMessage(this.activity.handler, 19);
         }
      } else {
         JSONObject jsonObject = new JSONObject(paramString);
         int total = jsonObject.getInt("total");
         // total is the full count; once dataList already holds that many rows, only message 19 is
         // sent and the list is not parsed.
         if (total == 0) {
            HandlerUtil.sendMessage(this.activity.handler, 22,
                    this.activity.getString(R.string.text_nocontent));
            HandlerUtil.sendMessage(this.activity.handler, 19);
         } else if (this.activity.dataList.size() == total) {
            HandlerUtil.sendMessage(this.activity.handler, 19);
         } else {
            JSONArray jsonList = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonList.length(); ++i) {
               JSONObject event = jsonList.getJSONObject(i);
               HashMap<String, String> eventMap = new HashMap<>();
               eventMap.put(ActionListAdapter.keys[0], event.getString("id"));
               eventMap.put(ActionListAdapter.keys[1], event.getString("name"));
               // event_time is in seconds
               Date eventDate = new Date(Long.valueOf(new StringBuilder(event.getString("event_time")).append("000").toString()).longValue());
               // Each row is a string map keyed by ActionListAdapter.keys; keys[5] is fixed at "1"
               // for every row.
               eventMap.put(ActionListAdapter.keys[3], DateUtils.formatDate("MM/dd HH:mm E", eventDate));
               eventMap.put(ActionListAdapter.keys[2], event.getString("addr"));
               eventMap.put(ActionListAdapter.keys[4], event.getString("is_creator"));
               eventMap.put(ActionListAdapter.keys[5], "1");
               this.activity.dataList.add(eventMap);
            }
            // The first page posts only message 23; later pages post 18 then 19.
            if (this.activity.page == 1) {
               HandlerUtil.sendMessage(this.activity.handler, 23);
            } else {
               HandlerUtil.sendMessage(this.activity.handler, 18);
               HandlerUtil.sendMessage(this.activity.handler, 19);
            }
         }
      }
   }
}
