/*
 * Shows the member's action list, loaded page by page. initData builds the title bar, starts the
 * loading animations and calls refresh. refresh resets paging and calls loadActions, which
 * requests the current page through AccessTokenFetcher with MyActionLoadListener as callback. UI
 * steps travel as what codes through MyActionHandler. A MyActionChangeReceiver is registered in
 * initData and unregistered in onDestroy.
 */
package com.norlanix.activity.action;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.action.adapter.ActionListAdapter;
import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.app.network.FetchCallback;
import com.norlanix.util.AppUtil;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;

import java.util.ArrayList;

public class MyActionActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {
	
	/**
	 * The handler is created when the activity is constructed, so it already exists when initData
	 * posts messages.
	 */
	Handler handler = new MyActionHandler(this);

	/**
	 * refresh clears this list in place and does not replace it; showActionList hands it to each
	 * new adapter.
	 */
	ArrayList dataList = new ArrayList();
	int page = 1;
	String pageLoaded = "1" ;
	
	ActionListAdapter adapter;

	ImageView loadingImage;
	TextView loadingText;
	ListView listView;
	
	ActionChangeReceiver actionReceiver;

	LayoutInflater inflater;
	View footerView;

	Resources resources;

	TextView titleText;
	Button backButton;
	Button optionButton;

	/** 隐藏列表，显示提示文字. */
	final void showMessage(String message) {
		listView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(message);
	}

	/** 显示活动列表. */
	final void showActionList() {
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		HandlerUtil.sendMessage(handler, 19);
		// Each call builds a new adapter and new click and scroll listeners over dataList.
		adapter = new ActionListAdapter(this, dataList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyActionItemClickListener(this));
		listView.setOnScrollListener(new MyActionScrollListener(this));
	}

	/** 显示点击重试提示. */
	final void showRetryText() {
		loadingImage.setVisibility(View.GONE);
		// 首字符替换为刷新图标
		SpannableString text = new SpannableString("a请点击重试");
		Drawable drawable = resources.getDrawable(R.drawable.image_refresh);
		// An ImageSpan draws its drawable within the drawable's bounds, and a drawable's bounds
		// start empty, so without this call the icon would have zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		loadingText.setText(text);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setOnClickListener(new MyActionRetryListener(this));
	}

	@Override
	public final void initViews() {

	}

	/** 初始化数据. */
	@Override
	public final void initData() {
		setContentView(R.layout.activity_myaction);
		// 标题按钮区
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);

		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		listView = (ListView) findViewById(R.id.listview_myaction);
		
		resources = getResources();
		inflater = LayoutInflater.from(MyActionActivity.this);
		
		// 标题区
		titleText.setText(getString(R.string.text_myaction));
		backButton.setOnClickListener(new MyActionClickListener(this));
		optionButton.setText(getString(R.string.text_actionhome_lanuch));
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(new MyActionClickListener(this));
		
		// Both the loading image and the footer spinner register this activity, so onPreDraw can
		// start their frame animations once they are about to be drawn.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		View fv = inflater.inflate(R.layout.view_footer_listview, null);
		ImageView image = (ImageView) fv.findViewById(R.id.progressbar_footer);
		image.getViewTreeObserver().addOnPreDrawListener(this);
		// The footer is inflated once and then reused; loadActions adds it to the list only while
		// the list has no footer.
		footerView = fv ;
	
		listView.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(getString(R.string.text_loading));
		this.refresh();
		// 添加广播接受者
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver");
		actionReceiver = new MyActionChangeReceiver(this);
		// 注册广播接受者
		registerReceiver(actionReceiver, filter);

		groupKey = pageNames[3];
	}
	
	final void loadActions() {
		if (hasNetwork) {
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			HandlerUtil.sendMessage(handler, 15);
			// 加载活动信息
			String userInfoUrl = "https://api.example/api.php".concat("/v1/member/eventcenter").concat("?access_token=").concat(
					PreferenceHelper.getStringOrEmpty(MyActionActivity.this, "pref.access_token")).concat("&vvid=android_").concat(String.valueOf(AppUtil.getVersionName(MyActionActivity.this, "com.norlanix.nBJ"))).concat("&page=").concat(String.valueOf(page)).concat("&page_num=").concat("20");
			// 请求活动信息回调接口
			FetchCallback callback = new MyActionLoadListener(MyActionActivity.this) ;
			// No reference to the fetcher is kept; the result arrives through the callback.
			new AccessTokenFetcher(this, userInfoUrl, callback);
		} else {
			// Without a network, code 22 carries the no-network text to the handler.
			HandlerUtil.sendMessage(handler, 22, getString(R.string.text_nonetwork));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁时，删除广播接受者
		if (null != actionReceiver) {
			unregisterReceiver(actionReceiver);
		}
	}

	@Override
	public final void onBackPressedAction() {
		// RESULT_OK is reported to the calling screen before it closes.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public final void bindListeners() {

	}

	final void refresh() {
		// Both paging fields and the list are reset before loadActions, so a refresh requests page
		// 1 into an empty list.
		this.pageLoaded = "1" ;
		this.page = 1 ;
		if (dataList != null) {
			dataList.clear();
		}
		page = 1;
		loadActions();
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable) loadingImage.getBackground()).start();
		((AnimationDrawable) footerView.findViewById(R.id.progressbar_footer).getBackground()).start();
		// Returning true lets the current draw pass continue. The casts above require both views'
		// backgrounds to be AnimationDrawable, or a ClassCastException is thrown.
		return true;
	}
}
