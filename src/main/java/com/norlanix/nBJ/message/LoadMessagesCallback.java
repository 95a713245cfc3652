package com.norlanix.nBJ.message;

import com.norlanix.nBJ.message.adapter.MessageAdapter;
import com.norlanix.app.network.FetchCallback;
import com.norlanix.mimigo.model.MessagePo;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadMessagesCallback
implements FetchCallback {
     LoadMessagesCallback(MessageActivity run) {
    	 activity = run;
    }

    @Override
    public final void onError() {
        HandlerUtil.sendMessage(activity.handler, 19);
        activity.page--;
    }

    @Override
    public final void onResult(String value)
    throws JSONException {
        if (StringUtils.isEmpty(value)) {
            HandlerUtil.sendMessage(activity.handler, 19);
            activity.page--;
        } else {
            JSONObject obj = new JSONObject(value);
            activity.total = obj.getInt("total");

            if (activity.messages.size() != activity.total) {
                JSONArray list = obj.getJSONArray("list");
                LinkedList<HashMap<String, String>> linkedList = new LinkedList<HashMap<String, String>>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = new JSONObject(list.get(i).toString());

                    MessagePo messagepo = new MessagePo();
                    messagepo.setId(item.getInt("id"));
                    messagepo.setContent(item.getString("content"));
                    messagepo.setCreateTime(item.getInt("create_time"));
                    messagepo.setDealType(item.getString("deal_type"));
                    messagepo.setIsDone(item.getInt("is_done"));
                    messagepo.setModule(item.getString("module"));

                    String content_params = item.getString("content_params");
                    if (!StringUtils.isEmpty(content_params)) {
                        JSONObject item2 = new JSONObject(content_params);

                        if ("friend".equals(messagepo.getModule())) {
                            messagepo.setFromUserGender(item2.getString("from_user_gender"));
                            messagepo.setFromUserId(item2.getString("from_user_id"));
                            messagepo.setFromUserNickname(item2.getString("from_user_nickname"));
                        } else if ("event".equals(messagepo.getModule())) {
                            messagepo.setEventId(item2.getInt("event_id"));
                        }
                    }

                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put(MessageAdapter.keys[0],
                            new StringBuilder(String.valueOf(messagepo.getId())).toString());
                    map.put(MessageAdapter.keys[1],
                            new StringBuilder(String.valueOf(messagepo.getModule())).toString());
                    map.put(MessageAdapter.keys[2],
                            new StringBuilder(String.valueOf(messagepo.getDealType())).toString());
                    map.put(MessageAdapter.keys[3],
                            new StringBuilder(String.valueOf(messagepo.getIsDone())).toString());
                    map.put(MessageAdapter.keys[4],
                            new StringBuilder(String.valueOf(messagepo.getContent())).toString());

                    if (!StringUtils.isEmpty(content_params)) {
                        if ("friend".equals(messagepo.getModule())) {
                            map.put(MessageAdapter.keys[5],
                                    new StringBuilder(String.valueOf(messagepo.getFromUserId())).toString());
                            map.put(MessageAdapter.keys[6],
                                    new StringBuilder(String.valueOf(messagepo.getFromUserNickname())).toString());
                            map.put(MessageAdapter.keys[7],
                                    new StringBuilder(String.valueOf(messagepo.getFromUserGender())).toString());
                        } else if ("event".equals(messagepo.getModule()))
                            map.put(MessageAdapter.keys[9],
                                    messagepo.getEventId() + "");
                    }

                    map.put(MessageAdapter.keys[8],
                            messagepo.getCreateTime() + "");
                    map.put(MessageAdapter.keys[10], "0");

                    linkedList.addLast(map);
                }
                HandlerUtil.sendMessage(activity.handler, 13, linkedList);
                HandlerUtil.sendMessage(activity.handler, 19);
            } else
                HandlerUtil.sendMessage(activity.handler, 19);
        }
    }

    final MessageActivity activity;
}
