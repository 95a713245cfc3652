/*
 * Turns loader messages into changes to the goods list screen: 1 delivers the first page, 6 asks
 * for it, 3 and 4 set the footer to loading or tap-to-retry, and 5 appends a further page. On the
 * first page it builds two vertical columns in the waterfall adapter's container, attaches scroll,
 * image-load and page-ready listeners, and reveals the list. It reads and writes the loader's
 * fields directly, above all noMoreData and loadingMore, which ScrollLoadListener checks before it
 * asks for another page. Any page with fewer than 30 items ends further loading.
 */
package com.norlanix.mimigoModule.goodslist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.po.GoodsPo;
import com.norlanix.mimigoModule.view.GoodsScrollListener;
import com.norlanix.mimigoModule.view.ImageLoadHandler;
import com.norlanix.mimigoModule.view.WaterFallLayout;

import java.util.ArrayList;

/**
 * 列表数据接收.
 */
final class GoodsListHandler extends Handler {

    /**
     * The loader whose views and paging flags each case reads and changes.
     */
    private GoodsListLoader owner;

    GoodsListHandler(GoodsListLoader pOwner) {
        super();
        this.owner = pOwner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // CHECKSTYLE:SWITCH-FOR-OFF
        // 首次加载.
        case 1: {
            // msg.obj is cast to a list of goods; a null or empty list skips to the empty-state
            // lines after this block.
            ArrayList<GoodsPo> firstList = (ArrayList<GoodsPo>) msg.obj;
            if (firstList != null && firstList.size() > 0) {
                // Before any goods are added, the adapter gets the activity, fresh scroll content,
                // a scroll listener, an image-load handler and a new column list.
                WaterFallLayout adapter = this.owner.waterFallAdapter;
                adapter.activity = this.owner.activity;
                adapter.scrollView.initContent();
                adapter.scrollView.setOnScrollListener(new GoodsScrollListener(adapter));
                adapter.handler = new ImageLoadHandler(adapter);
                adapter.columns = new ArrayList<>();
                // 创建两列
                for (int i = 0; i < 2; i++) {
                    LinearLayout column = new LinearLayout(adapter.context);
                    LinearLayout.LayoutParams params;
                    // Both columns are columnWidth + 3 × itemMargin wide and differ only in
                    // padding: with itemMargin 10, each outer edge gets 20 and the gap between the
                    // columns gets 10 + 10.
                    if (i == 0) {
                        params = new LinearLayout.LayoutParams(
                                adapter.columnWidth + adapter.itemMargin * 3,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        column.setPadding(adapter.itemMargin * 2, adapter.itemMargin, adapter.itemMargin, 0);
                    } else {
                        params = new LinearLayout.LayoutParams(
                                adapter.columnWidth + adapter.itemMargin * 3,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        column.setPadding(adapter.itemMargin, adapter.itemMargin, adapter.itemMargin * 2, 0);
                    }
                    column.setOrientation(LinearLayout.VERTICAL);
                    column.setLayoutParams(params);
                    adapter.columns.add(column);
                    adapter.container.addView(column);
                }
                adapter.addGoods(firstList);
                // Set only after the first items are in place; from here on, reaching the end of
                // the list goes through ScrollLoadListener.
                this.owner.waterFallAdapter.listener = new ScrollLoadListener(this.owner);
                this.owner.loadingImage.setVisibility(View.GONE);
                this.owner.statusText.setVisibility(View.GONE);
                this.owner.waterFallView.setVisibility(View.VISIBLE);

                // 已全部
                if (firstList.size() < 30) {
                    this.owner.noMoreData = true;
                }
                break;
            }
            // A null or empty first page stops paging and shows the empty message.
            this.owner.noMoreData = true;
            this.owner.showEmptyMessage(null);
            break;
        }
        // 加载首页.
        case 6: {
            this.owner.loadFirstPage();
            break;
        }
        // 滚动加载.
        case 3: {
            this.owner.footerText.setText(this.owner.resources
                    .getString(StringIds.text_loading));
            this.owner.loadingView.setVisibility(View.VISIBLE);
            break;
        }
        // 加载失败.
        case 4: {
            this.owner.footerText.setText(this.owner.resources
                    .getString(StringIds.text_clicktoloading));
            this.owner.footerImage.setVisibility(View.GONE);

            this.owner.loadingView.setVisibility(View.VISIBLE);
            // Tapping the footer retries through RetryClickListener.
            this.owner.loadingView
                    .setOnClickListener(new RetryClickListener(this.owner));
            break;
        }
        // 加载成功.
        case 5: {
            // Cleared first so ScrollLoadListener may ask again even when this page turns out
            // empty.
            this.owner.loadingMore = false;
            this.owner.loadingView.setVisibility(View.GONE);

            ArrayList<GoodsPo> tempList = (ArrayList<GoodsPo>) msg.obj;
            if (tempList != null && tempList.size() > 0) {
                this.owner.waterFallAdapter.addGoods(tempList);

                // Returning here keeps noMoreData false only for a full page of 30 or more;
                // shorter or empty pages reach the line that stops paging.
                if (tempList.size() >= 30) {
                    // 正常情况，还有下页数据
                    return;
                }
            }

            this.owner.noMoreData = true;
            break;
        }
        default:
            break;
        // CHECKSTYLE:SWITCH-FOR-ON
        }
    }
}
