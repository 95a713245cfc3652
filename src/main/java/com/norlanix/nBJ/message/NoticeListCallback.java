package com.norlanix.nBJ.message;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.norlanix.nBJ.R;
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

/**
 * Parses a noticelist reply into rows keyed by MessageAdapter.keys and posts them to
 * MessageActivity's handler.
 */
final class NoticeListCallback implements FetchCallback
{
    final MessageActivity activity;

    NoticeListCallback(MessageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only the first page replaces the screen with a retry prompt. Failures on later pages leave
     * the list as it is.
     */
    @Override
    public final void onError()
    {
        // 隐藏动画，显示错误描述
        if (1 == activity.page)
        {
        	// 出错
            activity.listView.setVisibility(View.GONE);
            activity.loadingImage.setVisibility(View.GONE);

            Drawable imageDrawable = activity.resources.getDrawable(R.drawable.image_refresh);
            // Without bounds the ImageSpan would draw the icon at zero size.
            imageDrawable.setBounds(0, 0,
                    imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
            // The leading "a" is only a slot for the icon. The span over index 0 to 1 draws the
            // image in its place.
            SpannableString errorString = new SpannableString("a请点击重试");
            ImageSpan span = new ImageSpan(imageDrawable,
                    ImageSpan.ALIGN_BASELINE);
            errorString.setSpan(span, 0, 1,
            		Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            activity.loadingText.setText(errorString);
            activity.loadingText.setVisibility(View.VISIBLE);
            // Tapping the error text starts the load again through RetryClickListener.
            activity.loadingText.setOnClickListener(new RetryClickListener(activity));
        }
    }

    @Override
    public final void onResult(String result) throws JSONException
    {
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;

        // An empty reply only hides the footer, and no message is shown.
        if (StringUtils.isEmpty(result))
        {
            // 隐藏footer
            HandlerUtil.sendMessage(activity.handler, 19);
        }
        else
        {
            jsonObject = new JSONObject(result);
            // A missing or non-numeric "total" throws JSONException out of onResult.
            activity.total = jsonObject.getInt("total");// 总记录数
            // Zero results show the no-content text in place of the list, then remove the footer.
            if (activity.total == 0)
            {
                HandlerUtil.sendMessage(activity.handler, 22,
                		activity.resources.getString(R.string.text_nocontent));
                // 隐藏footer
                HandlerUtil.sendMessage(activity.handler, 19);
            }
            else if (activity.messages.size() == activity.total)// 数据全部加载完毕
            {
                // 隐藏footer
                HandlerUtil.sendMessage(activity.handler, 19);
            }
            else
            {
                // The list is parsed only when more rows are expected. A missing "list" throws.
                jsonArray = jsonObject.getJSONArray("list");
                JSONObject json = null;
                LinkedList list = new LinkedList();
                // 将jsonArray中的数据，逐一解析出来，封装到MessagePo对象中
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    json = new JSONObject(jsonArray.get(i).toString());
                    MessagePo message = new MessagePo();
                    // MessagePo fields act as carriers whose names differ from their contents.
                    // priority holds create_time, url holds deal_type, status holds is_done and
                    // title holds module.
                    message.setMessageId(json.getInt("id"));
                    message.setContent(json.getString("content"));
                    message.setPriority(json.getInt("create_time"));
                    message.setUrl(json.getString("deal_type"));
                    message.setStatus(json.getInt("is_done"));
                    message.setTitle(json.getString("module"));
                    // content_params is a JSON object encoded inside a string. When it is empty,
                    // no friend or event fields are read.
                    String content_params = json.getString("content_params");
                    JSONObject content_params_json = null;
                    if (!StringUtils.isEmpty(content_params))
                    {
                        content_params_json = new JSONObject(content_params);
                        if ("friend".equals(message.getTitle()))// 好友消息
                        {
                            // For friend notices sendTime carries the gender, sender the user id
                            // and remark the nickname.
                            message.setSendTime(content_params_json
                                    .getString("from_user_gender"));
                            message.setSender(content_params_json.getString("from_user_id"));
                            message.setRemark(content_params_json
                                    .getString("from_user_nickname"));
                        }
                        else if ("event".equals(message.getTitle()))// 约吧消息
                        {
                            message.setType(content_params_json.getInt("event_id"));
                        }
                    }
                    // Every value is stored as a String, e.g. id 12 becomes "12". MessageActivity
                    // casts keys[0] to String when it builds notice_id.
                    HashMap hashMap = new HashMap();
                    hashMap.put(MessageAdapter.keys[0], message.getMessageId()
                            + "");
                    hashMap.put(MessageAdapter.keys[1], message.getTitle()
                            + "");
                    hashMap.put(MessageAdapter.keys[4], message.getContent()
                            + "");
                    hashMap.put(MessageAdapter.keys[8], message.getPriority()
                            + "");
                    hashMap.put(MessageAdapter.keys[2], message.getUrl()
                            + "");
                    if (!StringUtils.isEmpty(content_params))
                    {
                        if ("friend".equals(message.getTitle()))// 好友消息
                        {
                            hashMap.put(MessageAdapter.keys[5],
                                    message.getSender() + "");
                            hashMap.put(MessageAdapter.keys[6],
                                    message.getRemark() + "");
                            hashMap.put(MessageAdapter.keys[7],
                                    message.getSendTime() + "");
                        }
                        else if ("event".equals(message.getTitle()))// 约吧消息
                        {
                            hashMap.put(MessageAdapter.keys[9],
                                    message.getType() + "");
                        }
                    }
                    hashMap.put(MessageAdapter.keys[3],
                            message.getStatus() + "");
                    // New rows start at "0" under keys[10], the same value markNoticeRead uses for
                    // unmarked rows.
                    hashMap.put(MessageAdapter.keys[10], "0");
                    list.addLast(hashMap);
                }
                // 更新数据
                HandlerUtil.sendMessage(activity.handler, 23, list);
                // 隐藏footer
                HandlerUtil.sendMessage(activity.handler, 19);
            }
        }
    }
}
