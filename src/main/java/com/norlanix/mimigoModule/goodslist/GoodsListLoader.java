/*
 * Drives a paged goods list shown in a waterfall layout. initViews looks up the activity's views
 * and builds the WaterFallLayout. loadFirstPage and loadNextPage build a request URL for the
 * current page and start an HttpRequestTask, whose callback (FirstPageCallback or
 * LoadMoreCallback) parses the reply and posts it to the shared handler. State shared with those
 * callbacks lives in package fields such as page and the view references. initViews must run
 * before any loading or reset, since those read the views and resources it assigns.
 */
package com.norlanix.mimigoModule.goodslist;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.http.HttpRequestTask;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.view.ItemSelectListener;
import com.norlanix.mimigoModule.view.OnHeaderRefreshListener;
import com.norlanix.mimigoModule.view.PullToRefreshView;
import com.norlanix.mimigoModule.view.WaterFallItemView;
import com.norlanix.mimigoModule.view.WaterFallLayout;
import com.norlanix.mimigoModule.view.WaterFallScrollView;

import java.net.URLEncoder;

/**
 * 商品列表加载请求.
 */
public final class GoodsListLoader implements OnHeaderRefreshListener, ItemSelectListener {

    /**
     * Receives the no-network text through onMessage and selected item positions through onStatus.
     */
    StatusCallback listener;

    public Activity activity;

    public Resources resources;

    /**
     * Defaults to false and is not set by this class. While false, loadFirstPage only notifies the
     * listener and loadNextPage shows the no-network text.
     */
    public boolean hasNetwork;

    String queryType = "";

    String queryValue = "";

    String keyword;

    /**
     * 排序类型.
     */
    public String sortOrder = "new";

    /** 下拉刷新. */
    public PullToRefreshView refreshView;

    boolean noMoreData = false;

    boolean loadingMore = false;

    /**
     * Page number sent as the page parameter. It starts at 1, reset sets it back to 1, and both
     * load methods pass it to buildUrl.
     */
    int page = 1;

    public String extraParam;

    public String visitorId;

    public String sourceTag;

    /**
     * Receives the codes posted here and by the callbacks: 1 for first-page items, 3 before a
     * next-page request, 4 and 5 for next-page failure and items.
     */
    Handler handler = new GoodsListHandler(this);

    public View loadingView;

    public ImageView loadingImage;

    public TextView statusText;

    public TextView footerText;

    public ImageView footerImage;

    public WaterFallScrollView waterFallView;

    public WaterFallLayout waterFallAdapter;

    /**
     * @param queryType 查询参数: goods_search, category
     * @param queryValue .
     * @param keyword 搜索关键词.
     * @param listener .
     * @param loadingView 加载提示视图.
     */
    public GoodsListLoader(Activity activity, View loadingView,
            String queryType, String queryValue, String keyword,
            StatusCallback listener) {
        this.listener = listener;
        this.activity = activity;
        this.loadingView = loadingView;
        this.queryValue = queryValue;
        this.queryType = queryType;
        this.keyword = keyword;
    }

    /**
     * 初始化视图.
     */
    public void initViews() {
        this.resources = this.activity.getResources();
        // Visitor id from preferences, sent as vvid in every request URL. It is the empty string
        // when no value was ever saved.
        this.visitorId = PrefHelper.getString(this.activity, "pref.mimigou_project_vvid", "");
        this.refreshView = (PullToRefreshView) this.activity.findViewById(ViewIds.pull_refresh_view_productlist);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.loadingImage = (ImageView) this.activity.findViewById(ViewIds.image_loading_mimigo);
        this.statusText = (TextView) this.activity.findViewById(ViewIds.text_loading);
        this.footerText = (TextView) this.loadingView.findViewById(ViewIds.text_loading_footer_mimigo);
        this.footerImage = (ImageView) this.loadingView.findViewById(ViewIds.image_loading_footer_mimigo);
        this.waterFallView = (WaterFallScrollView) this.activity.findViewById(ViewIds.waterFallScrollView_productlist);
        // The image URL prefix read here is the value SettingsCallback saves from the server's
        // images_url field. It is empty if settings were never stored.
        this.waterFallAdapter = new WaterFallLayout(this.activity, this.waterFallView,
                PrefHelper.getString(this.activity, "pref.mimigou_host_url_image_prefix", ""),
                PrefHelper.getString(this.activity, "pref.mimigou_project_loadImagePath", ""), this);
    }

    /**
     * Starts with the fixed order, page, page size of 30 and visitor id. It then appends either
     * the URL-encoded keyword, when queryType and queryValue are both blank, or the query
     * parameters.
     */
    private String buildUrl(int pPage) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("http://www.shop.example/api.php//v2/goods_search/goods?");
        buffer.append("order=").append(sortOrder);
        buffer.append("&page=").append(pPage);
        buffer.append("&page_num=").append(30);
        buffer.append("&vvid=").append(visitorId);

        // 查询参数都为空时，使用关键词方式
        String url = null;
        if (isBlank(this.queryType)
                && isBlank(this.queryValue)) {
            // URLEncoder.encode throws NullPointerException on null, so keyword must be non-null
            // whenever both query fields are blank.
            buffer.append("&words=").append(URLEncoder.encode(this.keyword));
            url = buffer.toString();
        } else {
            // Decided from the page field. Both callers pass this.page as pPage, so it matches the
            // requested page.
            boolean autoRemove = false;
            if (page > 1) {
                autoRemove = true;
            }

            if ("category".equals(this.queryType)) {
                buffer.append("&category_id=").append(this.queryValue);
            } else if ("goods_search".equals(this.queryType)) {
                // queryValue is appended raw after an ampersand. It can therefore carry
                // already-formed key=value pairs, including a gid parameter. A queryType other
                // than these two adds nothing.
                buffer.append("&").append(this.queryValue);
            }

            url = buffer.toString();

            // 非首页请求时，去掉&gid参数
            if (autoRemove && url.contains("&gid")) {
                // When another parameter follows, only the segment from "&gid" to the next "&" is
                // cut: "...&vvid=7&gid=5&sort=2" becomes "...&vvid=7&sort=2". When gid is last,
                // everything from "&gid" on is dropped. Only the first match is removed, and any
                // name starting with gid matches.
                if (url.lastIndexOf("&") > url.indexOf("&gid")) {
                    String rightTemp = null;
                    if (!isBlank(url)
                            && !isBlank("&gid")
                            && !isBlank("&")) {
                        rightTemp = url.substring(
                                url.indexOf("&gid"), url.indexOf("&", url.indexOf("&gid") + 1));
                    }
                    url = url.substring(0, url.indexOf("&gid"))
                            + url.substring(
                                    url.indexOf("&gid") + rightTemp.length());
                } else {
                    url = url.substring(0, url.indexOf("&gid"));
                }
            }
        }

        return url;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 首次数据加载.
     */
    public void loadFirstPage() {

        if (this.hasNetwork) {
            this.loadingImage.setVisibility(View.VISIBLE);
            this.statusText.setText(this.resources
                    .getString(StringIds.text_loading));
            this.statusText.setVisibility(View.VISIBLE);
            // Hides the footer loading view and the list while the first page loads.
            // FirstPageCallback hides the loading image again on failure.
            this.loadingView.setVisibility(View.GONE);

            this.waterFallView.setVisibility(View.GONE);

            String url = buildUrl(this.page);

            // The task starts its request thread in its own constructor, so no reference needs to
            // be kept.
            new HttpRequestTask(this.activity, url, new FirstPageCallback(this));

        } else {
            this.listener.onMessage(this.resources
                    .getString(StringIds.text_nonetwork));
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Forwards the tapped item's position unchanged to the listener.
        this.listener.onStatus(position);
    }

    void showEmptyMessage(String message) {
        this.waterFallView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.GONE);
        // A null or empty message falls back to the no-content string.
        if (message != null && message.length() > 0) {
            this.statusText.setText(message);
        } else {
            this.statusText.setText(this.resources
                    .getString(StringIds.text_nocontent));
        }
        this.statusText.setVisibility(View.VISIBLE);
    }

    final void loadNextPage() {
        // Code 3 is posted before the network check, so it is sent even when offline.
        HandlerUtil.sendMessage(this.handler, 3);

        if (this.hasNetwork) {
            String url = buildUrl(this.page);
            
            new HttpRequestTask(this.activity, url.toString(),
                    new LoadMoreCallback(this));

        } else {
            // Offline, this hides the list and shows the no-network string in the status text,
            // whereas loadFirstPage only notifies the listener.
            showEmptyMessage(this.resources
                    .getString(StringIds.text_nonetwork));
        }

    }

    @Override
    public void onRefresh() {
        // The reload runs through RefreshRunnable on the refresh view's message queue, one second
        // after the pull.
        this.refreshView.postDelayed(new RefreshRunnable(this), 1000L);
    }

    public void reset() {
        this.noMoreData = false;
        this.loadingMore = false;
        this.page = 1;
        
        // Skipped when initViews has not yet created the adapter. The paging fields above are
        // reset either way.
        if (this.waterFallAdapter != null) {
            WaterFallLayout adapter = this.waterFallAdapter;
            adapter.itemCount = 0;
            adapter.positionToGoods.clear();
            adapter.positionToUrl.clear();
            if (adapter.loadedIds != null && adapter.loadedIds.size() > 0) {
                adapter.loadedIds.clear();
            }
            // Clears two column slots: counts and heights go to 0 and last indexes to -1, so the
            // next layout starts every column empty.
            for (int i = 0; i < 2; i++) {
                adapter.columnCounts[i] = 0;
                adapter.lastIndexes[i] = -1;
                adapter.lastRowIndexes[i] = -1;
                adapter.columnHeights[i] = 0;
                adapter.columnIndexMaps[i].clear();
            }
            // 回收各列中的商品视图
            if (adapter.columns != null && adapter.columns.size() > 0) {
                // Item views are recycled through the WaterFallItemView kept in each child's tag
                // before the columns list and the container are cleared. After that, the children
                // are no longer reachable from here.
                for (int i = 0; i < adapter.columns.size(); i++) {
                    LinearLayout column = (LinearLayout) adapter.columns.get(i);
                    for (int j = 0; j < column.getChildCount(); j++) {
                        View child = column.getChildAt(j);
                        if (child != null) {
                            WaterFallItemView item = (WaterFallItemView) child.getTag();
                            if (item != null) {
                                item.recycle();
                            }
                        }
                    }
                }
            }
            if (adapter.columns != null) {
                adapter.columns.clear();
            }
            adapter.container.removeAllViews();
            adapter.scrollView.scrollTo(0, 0);
        }

        // page is already 1 at this point, so the reload requests the first page again.
        loadFirstPage();
    }
}
