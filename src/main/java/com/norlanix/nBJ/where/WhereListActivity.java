/*
 * Shows a paged list of shops filtered by channel, district or search keyword, and can hand a
 * chosen shop back to its caller. initViews copies the filters from the launching Intent's extras,
 * and initData binds views, labels the filter buttons, shows the loading state and requests page 1
 * through loadPage. Fetched results go to callback, a WhereListCallback; showFirstPage wraps the
 * shared items list in a new SpaceListAdapter, and appendPage adds rows to that same list, each
 * then starting image downloads. pageNumber, totalCount and hasMore hold the paging state, and
 * onActivityResult resets them and reloads after a filter is picked in SelectionDialogActivity.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.nBJ.friend.FriendActivity;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.app.network.FetchCallback;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.nBJ.where.adapter.SpaceListAdapter;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhereListActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {
	
	Resources resources;
	Button backButton;
	TextView titleText;
	Button optionButton;
	EditText searchEdit;
	Button searchButton;
	Button selectDistrictButton;
	Button selectChannelButton;
	ListView resultListView;
	ImageButton friendButton;
	ImageButton messageButton;
	ImageButton indexButton;
	ImageButton myActionButton;
	ImageButton settingButton;
	ImageView loadingImage;
	TextView loadingText;
	
	/**
	 * 图片下载消息的Handler
	 */
	protected Handler messageHandler = new WhereListImageHandler(this);
	
	/**
	 * 处理消息的Handler
	 */
	Handler handler = new WhereListMessageHandler(this);
	
	/**
	 * 列表项
	 */
	LinkedList items = new LinkedList();

	/**
	 * 列表数据适配器
	 */
	SpaceListAdapter listAdapter;
	
	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;
	
	/**
	 * 当前页数
	 */
	int pageNumber = 1;
	
	/**
	 * 信息总数
	 */
	int totalCount = 0;
	
	/**
	 * 搜索关键词
	 */
	String searchKeyword;
	
	/**
	 * 区域关键词
	 */
	private String districtKeyword;

	/**
	 * 频道关键词
	 */
	String channelKeyword;
	
	/**
	 * 区域ID
	 */
	private String districtId;
	
	/**
	 * 频道ID
	 */
	private String channelId;
	
	/**
	 * Copied from the request_for extra and passed on to WhereDetailActivity by openShopDetail;
	 * stays empty when the extra is absent.
	 */
	private String requestFor = "";

	/**
	 * 显示错误信息
	 */
	final void showError(String message) {
		// The title drops any count here, falling back to 全部频道 when there is no channel keyword.
		resultListView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(message);
		if(channelKeyword != null && !"".equals(channelKeyword)) {
			titleText.setText(channelKeyword);
		} else {
			titleText.setText("全部频道");
		}
	}

	/**
	 * 显示第一页数据
	 */
	final void showFirstPage(LinkedList newItems, LinkedList downloadList) {
		// The title is rebuilt from the current totalCount and channel keyword.
		updateTitle();
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		resultListView.setVisibility(View.VISIBLE);
		// Rows go after whatever items already holds.
		for (int i = 0; i < newItems.size(); i++) {
			items.addLast(newItems.get(i));
		}
		// appendPage reuses this adapter, so it can only run after showFirstPage.
		listAdapter = new SpaceListAdapter(this, items);
		resultListView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		resultListView.setOnItemClickListener(new WhereItemClickListener(this));
		resultListView.setOnScrollListener(new WhereScrollListener(this));
		downloadImages(downloadList);
	}

	/**
	 * 下载图片
	 */
	private void downloadImages(LinkedList downloadList) {
		for (int i = 0; i < downloadList.size(); i++) {
			// Each entry is a four-string array: image URL, target folder, file name and the tag
			// string, passed to DownloadThread in that order.
			String[] image = (String[]) downloadList.get(i);
			new DownloadThread(image[0], image[1], image[2], messageHandler, image[3] , hasNetwork).start();
		}
	}
	
	/**
	 * 选择底部菜单
	 */
	void selectIcon(int viewId) {
		// Same mapping as the home screen: request code 1, and unmatched ids, including the 0
		// default, are ignored.
		switch (viewId) {
		case R.id.btn_bottom_friend:
			NavigationUtils.startActivityForResult(this, FriendActivity.class, 1);
			break;
		case R.id.btn_bottom_message:
			NavigationUtils.startActivityForResult(this, MessageActivity.class, 1);
			break;
		case R.id.btn_bottom_my_action:
			NavigationUtils.startActivityForResult(this, MyActionActivity.class, 1);
			break;
		case R.id.btn_bottom_setting:
			NavigationUtils.startActivityForResult(this, SettingActivity.class, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * 追加下一页数据
	 */
	final void appendPage(LinkedList newItems, LinkedList downloadList) {
		loadingText.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		resultListView.setVisibility(View.VISIBLE);
		updateTitle();
		for (int i = 0; i < newItems.size(); i++) {
			items.addLast(newItems.get(i));
		}
		// listAdapter is null until showFirstPage has run.
		listAdapter.notifyDataSetChanged();
		downloadImages(downloadList);
	}
	
	/**
	 * 加载页面数据
	 */
	final void loadPage(int pageNumber) {
		// The parameter hides the pageNumber field, so the page sent is the one the caller passes.
		if(hasNetwork) {
			// Empty ids become "0" and stay stored in the fields, so later pages also send "0".
			if(StringUtils.isEmpty(channelId)) {
				channelId = "0";
			}
			
			if(StringUtils.isEmpty(districtId)) {
				districtId = "0";
			}
			
			// A non-empty keyword uses the keyword search service; otherwise the shop search API
			// is queried by channel and region with 20 results per page.
			if(searchKeyword != null && searchKeyword.length() > 0) {
				//关键词搜索api
				final String url = "http://search.example:8080/" + "/nightFind.php" +
						"?word="+ Uri.encode(searchKeyword) +
						"&channel_id="+ channelId +
						"&region_id="+ districtId +
						"&city_id="+ PreferenceHelper.getIntWithDefaultOne(this, "pref.city_id") +
						"&page="+ pageNumber;
				new AccessTokenFetcher(this, url, callback);
			} else {
				String url = "https://api.example/api.php" + "/v1/search/shop" +
						"?access_token=" + PreferenceHelper.getStringOrEmpty(this, "pref.access_token") +
						"&vvid=android_" + AppUtil.getVersionName(this, "com.norlanix.nBJ") +
						"&city_id="+ PreferenceHelper.getIntWithDefaultOne(this, "pref.city_id") +
						"&channel_id="+ channelId +
						"&region_id="+ districtId +
						"&page_num="+ "20" +
						"&page="+ pageNumber;
				new AccessTokenFetcher(this, url, callback);
			}
			
		} else if(pageNumber == 1) {
			HandlerUtil.sendMessage(handler, 22, resources.getString(R.string.text_nonetwork));
		} else {
			callback.onError();
		}
	}
	
	/**
	 * 显示加载中状态
	 */
	final void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		resultListView.setVisibility(View.GONE);
		loadingText.setText(getString(R.string.text_loading));
		
		// Rebuilding the title here keeps it in step with filters changed just before a reload.
		updateTitle();
	}
	
	/**
	 * 更新标题
	 */
	final void updateTitle() {
		// Title from channelKeyword and totalCount: keyword 酒吧 with 35 results gives "酒吧 【共35家】",
		// no count gives "酒吧", and with no keyword 全部频道 takes its place.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String titleString = "";
		if(totalCount > 0) {
			if(!StringUtils.isEmpty(channelKeyword)) {
				titleString = channelKeyword + " 【共"+ totalCount +"家】";
			} else {
				titleString = "全部频道 【共"+ totalCount +"家】";
			}
		} else {
			if(!StringUtils.isEmpty(channelKeyword)) {
				titleString = channelKeyword;
			} else {
				titleString = "全部频道";
			}
		}
		
		// getDimension returns pixels, truncated to int, and AbsoluteSizeSpan reads that as
		// pixels; the span covers the whole title.
		CharacterStyle textSizeSmall = new AbsoluteSizeSpan((int)resources.getDimension(R.dimen.h4_title_textsize));
		builder.append(titleString);
		builder.setSpan(textSizeSmall, 0, builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		titleText.setText(builder);
	}

	@Override
	public final void initViews() {
		Bundle bundle = getIntent().getExtras();
		// Each filter field is set only when its extra is present and otherwise keeps its value.
		if (bundle != null) {
			if (bundle.containsKey("keywordsearch")) {
				searchKeyword = bundle.getString("keywordsearch");
			}
			if (bundle.containsKey("keyworddistrict")) {
				this.districtKeyword = bundle.getString("keyworddistrict");
			}
			if (bundle.containsKey("keywordchannel")) {
				this.channelKeyword = bundle.getString("keywordchannel");
			}
			if (bundle.containsKey("keywordchannelID")) {
				channelId = bundle.getString("keywordchannelID");
			}
			if (bundle.containsKey("keyworddistrictID")) {
				districtId = bundle.getString("keyworddistrictID");
			}
			if (bundle.containsKey("request_for")) {
				requestFor = bundle.getString("request_for");
			}
		}
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_where_list);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		searchEdit = (EditText) findViewById(R.id.edit_search_district);
		searchButton = (Button) findViewById(R.id.btn_search_district);
		selectDistrictButton = (Button) findViewById(R.id.btn_select_district);
		selectChannelButton = (Button) findViewById(R.id.btn_select_channel);
		resultListView = (ListView) findViewById(R.id.where_listview);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		friendButton = (ImageButton) findViewById(R.id.btn_bottom_friend);
		messageButton = (ImageButton) findViewById(R.id.btn_bottom_message);
		indexButton = (ImageButton) findViewById(R.id.btn_bottom_index);
		myActionButton = (ImageButton) findViewById(R.id.btn_bottom_my_action);
		settingButton = (ImageButton) findViewById(R.id.btn_bottom_setting);
		
		resources = getResources();
		// Paging state starts over on every initData call.
		pageNumber = 1;
		totalCount = 0;
		hasMore = true;
		
		backButton.setOnClickListener(new WhereButtonClickListener(this));
		selectChannelButton.setText("全部频道");
		selectDistrictButton.setText("全部玩圈");
		searchEdit.setOnEditorActionListener(new WhereSearchEditorActionListener(this));
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		
		// Only the first non-empty of channel id, district keyword, search keyword and channel
		// keyword labels the controls.
		if(!StringUtils.isEmpty(channelId)) {
			//频道列表
			try {
				// The name is found by matching the id as a string; getString turns a numeric id 3
				// into "3". A missing or unreadable cache leaves 全部频道.
				JSONArray channelData = new JSONArray(PreferenceHelper.getStringOrEmpty(this, "pref.channel_data"));
				JSONObject evt;
				for (int i = 0; i < channelData.length(); i++) {
					evt = channelData.getJSONObject(i);
					if(evt.getString("id").equals(channelId)) {
						selectChannelButton.setText(evt.getString("name"));
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if(!StringUtils.isEmpty(districtKeyword)) {
			selectDistrictButton.setText(districtKeyword);
		} else if(!StringUtils.isEmpty(searchKeyword)) {
			searchEdit.setText(searchKeyword);
		} else if(!StringUtils.isEmpty(channelKeyword)) {
			selectChannelButton.setText(channelKeyword);
		}
		// Drawn before any data arrives, so the title starts without a count.
		updateTitle();
		searchButton.setOnClickListener(new WhereButtonClickListener(this));
		selectDistrictButton.setOnClickListener(new WhereButtonClickListener(this));
		selectChannelButton.setOnClickListener(new WhereButtonClickListener(this));
		
		indexButton.setOnClickListener(new WhereButtonClickListener(this));
		friendButton.setOnClickListener(new WhereButtonClickListener(this));
		messageButton.setOnClickListener(new WhereButtonClickListener(this));
		myActionButton.setOnClickListener(new WhereButtonClickListener(this));
		settingButton.setOnClickListener(new WhereButtonClickListener(this));
		showLoading();
		loadPage(pageNumber);
	}

	@Override
	public final void onBackPressedAction() {
		setResult(Activity.RESULT_OK);
		finish();
	}


	@Override
	public final void bindListeners() {
		// Refreshes cached category info through WhereChannelRegionCallback; offline it only
		// clears the cached channel and region JSON and posts nothing.
		if (hasNetwork) {
			String url = "https://api.example/api.php" + "/v1/category/get_info" + 
					"?access_token=" + PreferenceHelper.getStringOrEmpty(this, "pref.access_token") +
					"&vvid=android_" + AppUtil.getVersionName(this, "com.norlanix.nBJ") +
					"&city_id=" + PreferenceHelper.getIntWithDefaultOne(this, "pref.city_id");
			Log.i("WhereListActivity", "getLastVersion...");
			new AccessTokenFetcher(this, url, new WhereChannelRegionCallback(this));
		} else {
			//没网络
			PreferenceHelper.putString(this, "pref.channel_data", null);
			PreferenceHelper.putString(this, "pref.region_data", null);
		}
	}

	/**
	 * 从其他Activity返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A shop chosen in WhereDetailActivity (request 9, result 1) is copied onto this
		// activity's own launch Intent and returned with result 1, giving the caller shop_name,
		// shop_address, shop_id and shop_interest_id.
		if (requestCode == 9 && resultCode == 1) {
			Intent intent = getIntent();
			Bundle bundle = data.getExtras();
			intent.putExtra("shop_name",
					bundle.getString("shop_name"));
			intent.putExtra("shop_address",
					bundle.getString("shop_address"));
			intent.putExtra("shop_id",
					bundle.getString("shop_id"));
			intent.putExtra("shop_interest_id",
					bundle.getString("shop_interest_id"));
			setResult(1, intent);
			finish();

		}
		// bottom
		if (4 == requestCode && 1 == resultCode) {
			selectIcon(data.getIntExtra("button_id", 0));
		}
		
		// RESULT_OK is -1, so the result-1 branches above never reach this reset; any request code
		// returning RESULT_OK with data reloads from page 1.
		if(Activity.RESULT_OK == resultCode && data != null) {
			//reset data
			hasMore = true;
			pageNumber = 1;
			totalCount = 0;
			if(data != null) {
				String title = data.getStringExtra("title");
				// The returned title picks the filter: the all-channel title updates the channel,
				// the all-space title the district; any other title changes neither but still
				// reloads.
				if(getString(R.string.all_channel_title).equals(title)) {
					channelId = data.getStringExtra("keywordchannelID");
					channelKeyword = data.getStringExtra("keywordchannel");
					selectChannelButton.setText(channelKeyword);
				} else if(getString(R.string.all_space_title).equals(title)) {
					districtId = data.getStringExtra("keyworddistrictID");
					districtKeyword = data.getStringExtra("keyworddistrict");
					selectDistrictButton.setText(districtKeyword);
				}
				// The search box text becomes the keyword, so edited but unsubmitted text still
				// shapes the reload.
				searchKeyword = searchEdit.getText().toString();
				showLoading();
				loadPage(pageNumber);

			}
		}
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable)loadingImage.getBackground()).start();
		return true;
	}
	
	/**
	 * 数据回调
	 */
	FetchCallback callback = new WhereListCallback(this);
	
	/**
	 * 打开选择数据
	 */
	protected final void openSelectionDialog(String title, String data) {
		// Opened with request code 1; onActivityResult compares the returned title extra with the
		// all-channel and all-space titles.
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putString("data", data);
		NavigationUtils.startActivityForResultWithExtras(this, SelectionDialogActivity.class, 1, b);
	}
	
	/**
	 * Request code 9 pairs with the shop hand-back branch in onActivityResult; from_activity and
	 * request_for travel along as extras.
	 */
	protected final void openShopDetail(final String id) {
		Bundle b = new Bundle();
		b.putString("from_activity", "WhereListActivity");
		b.putString("id", id);
		b.putString("request_for", requestFor);
		NavigationUtils.startActivityForResultWithExtras(this, WhereDetailActivity.class, 9, b);
	}
}
