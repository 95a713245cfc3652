/*
 * Parses one page of messages from the server into row maps for the message list and hands them to
 * the activity's handler. Each JSON item is read into a MessagePo and then copied into a HashMap
 * keyed by MessageAdapter.keys. The key indices used here must therefore match those the adapter
 * and the friend callbacks read. The page counter that the scroll listener advanced is rolled back
 * on error or on an empty reply, and every path that returns normally posts code 19.
 */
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
     LoadMessagesCallback(MessageActivity messageActivity) {
    	 activity = messageActivity;
    }

    @Override
    public final void onError() {
        HandlerUtil.sendMessage(activity.handler, 19);
        // Undoes the page++ made by the scroll listener, so the same page is requested again on
        // the next trigger.
        activity.page--;
    }

    /**
     * A malformed reply throws JSONException out of this method, which skips both code 19 and the
     * page rollback.
     */
    @Override
    public final void onResult(String value)
    throws JSONException {
        if (StringUtils.isEmpty(value)) {
            HandlerUtil.sendMessage(activity.handler, 19);
            activity.page--;
        } else {
            JSONObject json = new JSONObject(value);
            // total is stored before the check, so it is updated even when no rows are added.
            activity.total = json.getInt("total");

            // When the held count already equals total, the list is ignored; for example, with
            // total 40 and 40 rows held, nothing is added.
            if (activity.messages.size() != activity.total) {
                JSONArray list = json.getJSONArray("list");
                LinkedList<HashMap<String, String>> linkedList = new LinkedList<HashMap<String, String>>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = new JSONObject(list.get(i).toString());

                    MessagePo messagepo = new MessagePo();
                    messagepo.setMessageId(item.getInt("id"));
                    messagepo.setContent(item.getString("content"));
                    // The setters serve as slots under their existing names: create_time goes into
                    // priority, deal_type into url, is_done into status and module into title.
                    messagepo.setPriority(item.getInt("create_time"));
                    messagepo.setUrl(item.getString("deal_type"));
                    messagepo.setStatus(item.getInt("is_done"));
                    messagepo.setTitle(item.getString("module"));

                    String content_params = item.getString("content_params");
                    // content_params is itself a JSON string, and its fields are read only for the
                    // friend and event modules.
                    if (!StringUtils.isEmpty(content_params)) {
                        JSONObject params = new JSONObject(content_params);

                        if ("friend".equals(messagepo.getTitle())) {
                            // For friend messages, the sender's gender, id and nickname are parked
                            // in sendTime, sender and remark, then copied below to keys 7, 5 and
                            // 6.
                            messagepo.setSendTime(params.getString("from_user_gender"));
                            messagepo.setSender(params.getString("from_user_id"));
                            messagepo.setRemark(params.getString("from_user_nickname"));
                        } else if ("event".equals(messagepo.getTitle())) {
                            messagepo.setType(params.getInt("event_id"));
                        }
                    }

                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put(MessageAdapter.keys[0],
                            String.valueOf(messagepo.getMessageId()));
                    map.put(MessageAdapter.keys[1],
                            String.valueOf(messagepo.getTitle()));
                    map.put(MessageAdapter.keys[2],
                            String.valueOf(messagepo.getUrl()));
                    map.put(MessageAdapter.keys[3],
                            String.valueOf(messagepo.getStatus()));
                    map.put(MessageAdapter.keys[4],
                            String.valueOf(messagepo.getContent()));

                    if (!StringUtils.isEmpty(content_params)) {
                        if ("friend".equals(messagepo.getTitle())) {
                            map.put(MessageAdapter.keys[5],
                                    String.valueOf(messagepo.getSender()));
                            map.put(MessageAdapter.keys[6],
                                    String.valueOf(messagepo.getRemark()));
                            map.put(MessageAdapter.keys[7],
                                    String.valueOf(messagepo.getSendTime()));
                        } else if ("event".equals(messagepo.getTitle()))
                            map.put(MessageAdapter.keys[9],
                                    messagepo.getType() + "");
                    }

                    map.put(MessageAdapter.keys[8],
                            messagepo.getPriority() + "");
                    // Every new row starts with is_drag set to "0", which makes the adapter draw
                    // the arrow rather than the delete icon.
                    map.put(MessageAdapter.keys[10], "0");

                    linkedList.addLast(map);
                }
                // Rows are posted as one batch, in server order, before code 19.
                HandlerUtil.sendMessage(activity.handler, 13, linkedList);
                HandlerUtil.sendMessage(activity.handler, 19);
            } else
                HandlerUtil.sendMessage(activity.handler, 19);
        }
    }

    final MessageActivity activity;
}
