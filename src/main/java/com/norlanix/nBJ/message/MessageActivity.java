/*
 * Shows the user's notice list and lets them delete notices, accept or reject friend requests, and
 * open the friend or event a notice points to. Each network call goes through AccessTokenFetcher
 * with a callback. UI changes are driven by message codes that MessageHandler turns into calls on
 * this activity's methods and package-private fields. messages is the list backing MessageAdapter,
 * and the position handed to the action methods indexes into it. initData builds the screen and
 * starts the first load, and loadNotices creates footerView, which onPreDraw and the handler's
 * footer cases then use.
 */
package com.norlanix.nBJ.message;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.activity.action.ActionDetailActivity;
import com.norlanix.nBJ.friend.FriendDetailActivity;
import com.norlanix.nBJ.message.adapter.MessageAdapter;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.AppUtil;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;

public class MessageActivity extends BaseActivity implements
        ViewTreeObserver.OnPreDrawListener
{
    Button backButton;
    TextView titleView;
    ListView listView;

    /**
     * Page number sent by loadMoreNotices; nothing in this class changes it.
     */
    int page = 1;
    int total = 0;
    LayoutInflater inflater;
    LinkedList messages = new LinkedList();

    MessageAdapter adapter;
    View footerView;

    TextView loadingText;
    ImageView loadingImage;

    String loadState = "1";

    Resources resources;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread constructing
     * the activity.
     */
    Handler handler = new MessageHandler(this);

    protected final void showNotices(LinkedList notices)
    {
        listView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);

        // New notices are appended to what is already held, and a fresh adapter replaces the old
        // one each call.
        messages.addAll(notices);
        adapter = new MessageAdapter(messages, MessageActivity.this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // A new scroll listener is installed each time, replacing the previous one.
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /*
     * (non-Javadoc)
     * @see com.norlanix.activity.BaseActivity#initViews()
     */
    @Override
    public final void initViews()
    {

    }

    final void loadNotices()
    {
        // 开始开始加载
        listView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(getString(R.string.text_loading));
        // The footer is added only once; later loads reuse the same footerView.
        if (listView.getFooterViewsCount() == 0)
        {
            footerView = inflater.inflate(R.layout.view_footer_listview, null);
            ImageView footerImage = (ImageView) footerView
                    .findViewById(R.id.progressbar_footer);
            // The footer's pre-draw also calls onPreDraw, which starts both loading animations.
            footerImage.getViewTreeObserver().addOnPreDrawListener(this);
            listView.addFooterView(footerView);
        }

        if (hasNetwork)
        {
            loadState = "1";
            // Code 15 shows the footer's loading text and spinner.
            HandlerUtil.sendMessage(handler, 15);
            // The first load always asks for page 1 with 100 per page, e.g.
            // "...noticelist?access_token=T&vvid=android_2.1&page=1&page_num=100".
            String fetchUrl = "https://api.example/api.php".concat("/v1/member/msgcenter/noticelist")
                    .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(MessageActivity.this, "pref.access_token"))
                    .concat("&vvid=android_").concat(AppUtil.getVersionName(MessageActivity.this, "com.norlanix.nBJ") + "")
                    .concat("&page=").concat("1").concat("&page_num=").concat("100");
            new AccessTokenFetcher(MessageActivity.this, fetchUrl,
                    new NoticeListCallback(this));
        }
        else
        {
            // Offline, code 22 hides the list and shows this text in the loading area instead.
            HandlerUtil.sendMessage(handler, 22,
                    resources.getString(R.string.text_nonetwork));
        }
    }

    /*
     * (non-Javadoc)
     * @see com.norlanix.activity.BaseActivity#initData()
     */
    @Override
    public final void initData()
    {
        setContentView(R.layout.activity_message);
        reportStatistics(5);
        MobclickAgent.onEvent(MessageActivity.this, "UM_MESSAGE_MODULE_ID");

        backButton = (Button) findViewById(R.id.btn_back_titlebar);
        titleView = (TextView) findViewById(R.id.text_titlebar);
        listView = (ListView) findViewById(R.id.listview_message);
        loadingText = (TextView) findViewById(R.id.text_loading);
        loadingImage = (ImageView) findViewById(R.id.image_loading);

        inflater = LayoutInflater.from(this);
        resources = getResources();
        backButton.setOnClickListener(new BackClickListener(this));
        titleView.setText(getString(R.string.text_message));

        loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
        // Must run after inflater, resources and the views above are set, since loadNotices uses
        // them all.
        loadNotices();

        groupKey = pageNames[0];
    }

    /*
     * (non-Javadoc)
     * @see com.norlanix.activity.BaseActivity#bindListeners()
     */
    @Override
    public final void bindListeners()
    {

    }

    /**
     * The notice id is taken from keys[0] of the map at position, and the same position is passed
     * on to DeleteMessageCallback.
     */
    public final void deleteNotice(int position)
    {
        showProgress("正在删除信息, 请稍等...");
        String fetchUrl = "https://api.example/api.php".concat("/v1/member/msgcenter/delete_notice")
                .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(MessageActivity.this, "pref.access_token"))
                .concat("&vvid=android_").concat(AppUtil.getVersionName(MessageActivity.this, "com.norlanix.nBJ") + "")
                .concat("&notice_id=")
                .concat((String) ((HashMap) messages.get(position))
                        .get(MessageAdapter.keys[0]));
        new AccessTokenFetcher(MessageActivity.this, fetchUrl,
                new DeleteMessageCallback(this, position));
    }

    protected final void prependNotices(LinkedList notices)
    {
        // Walking backwards with addFirst keeps the batch order, e.g. [a,b,c] is added as c, b, a,
        // leaving [a,b,c,old…].
        for (int i = notices.size() - 1; i >= 0; i--)
        {
            messages.addFirst((HashMap) notices.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
     */
    @Override
    public boolean onPreDraw()
    {
        ((AnimationDrawable) loadingImage.getBackground()).start();
        ((AnimationDrawable) footerView.findViewById(R.id.progressbar_footer)
                .getBackground()).start();
        // Runs on each pre-draw of either registered view and restarts both animations; true lets
        // drawing go on. Both backgrounds must be AnimationDrawable.
        return true;
    }

    /**
     * Same endpoint as rejectFriendRequest, differing only in do=yes and the callback.
     */
    public final void acceptFriendRequest(int position)
    {
        showProgress("正在处理消息【同意添加好友】, 请稍等...");
        String fetchUrl = "https://api.example/api.php".concat("/v1/member/msgcenter/deal_notice")
                .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(MessageActivity.this, "pref.access_token"))
                .concat("&vvid=android_").concat(AppUtil.getVersionName(MessageActivity.this, "com.norlanix.nBJ") + "")
                .concat("&notice_id=")
                .concat((String) ((HashMap) messages.get(position))
                        .get(MessageAdapter.keys[0]))
                .concat("&do=").concat("yes");
        new AccessTokenFetcher(MessageActivity.this, fetchUrl,
                new AddFriendCallback(this, position));
    }

    /**
     * Sends do=no to the deal_notice endpoint for the notice at position.
     */
    public final void rejectFriendRequest(int position)
    {
        showProgress("正在处理消息【拒绝添加好友】, 请稍等...");
        String fetchUrl = "https://api.example/api.php".concat("/v1/member/msgcenter/deal_notice")
                .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(MessageActivity.this, "pref.access_token"))
                .concat("&vvid=android_").concat(AppUtil.getVersionName(MessageActivity.this, "com.norlanix.nBJ") + "")
                .concat("&notice_id=")
                .concat((String) ((HashMap) messages.get(position))
                        .get(MessageAdapter.keys[0]))
                .concat("&do=").concat("no");
        new AccessTokenFetcher(MessageActivity.this, fetchUrl,
                new RejectFriendCallback(this, position));
    }

    /**
     * Clears the keys[10] flag on every notice, then sets it on one, so at most one is marked;
     * e.g. three notices and position 1 give "0","1","0".
     */
    public final void markNoticeRead(int position)
    {
        HashMap map;
        int count = messages.size();
        for (int i = 0; i < count; i++)
        {
            map = (HashMap) messages.get(i);
            map.put(MessageAdapter.keys[10], "0");
        }
        map = (HashMap) messages.get(position);
        map.put(MessageAdapter.keys[10], "1");
        adapter.notifyDataSetChanged();
    }

    /**
     * The notice type in keys[1] picks the target: "friend" opens the user from keys[5], "event"
     * opens the event from keys[9], and any other type does nothing. Both use request code 1.
     */
    public final void openNotice(int position)
    {
        HashMap map;
        Bundle bundle;
        map = (HashMap) messages.get(position);
        // 好友消息
        if ("friend".equals(map.get(MessageAdapter.keys[1])))
        {
            bundle = new Bundle();
            bundle.putString("userid",
                    (String) map.get(MessageAdapter.keys[5]));
            NavigationUtils.startActivityForResultWithExtras(MessageActivity.this,
                    FriendDetailActivity.class,
                    1, bundle);
        }
        // 约吧消息
        else if ("event".equals(map.get(MessageAdapter.keys[1])))
        {
            bundle = new Bundle();
            bundle.putString("actionid",
                    (String) map.get(MessageAdapter.keys[9]));
            NavigationUtils.startActivityForResultWithExtras(MessageActivity.this,
                    ActionDetailActivity.class, 1, bundle);
        }
    }

    /**
     * Offline, nothing is sent and no message is shown.
     */
    protected final void loadMoreNotices()
    {
        if (hasNetwork)
        {
            HandlerUtil.sendMessage(handler, 15);
            String fetchUrl = "https://api.example/api.php".concat("/v1/member/msgcenter/noticelist")
                    .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(MessageActivity.this, "pref.access_token"))
                    .concat("&vvid=android_").concat(AppUtil.getVersionName(MessageActivity.this, "com.norlanix.nBJ") + "")
                    .concat("&page=").concat(page + "")
                    .concat("&page_num=").concat("100");
            new AccessTokenFetcher(MessageActivity.this, fetchUrl,
                    new LoadMessagesCallback(this));
        }
    }

    /*
     * (non-Javadoc)
     * @see com.norlanix.activity.BaseActivity#onBackPressedAction()
     */
    @Override
    public final void onBackPressedAction()
    {
        // RESULT_OK is set before finishing so the caller sees it in its activity result.
        setResult(RESULT_OK);
        finish();
    }
}
