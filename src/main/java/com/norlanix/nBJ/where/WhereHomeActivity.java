/*
 * Shows the home screen for the chosen city: a channel list, two recommended district buttons and
 * a bottom navigation bar. initData binds the views, puts the screen into its loading state and
 * calls loadChannelsAndRegions. That method either asks AccessTokenFetcher for category info with
 * WhereHomeDataCallback or, offline, clears the cached channel and region JSON and posts what 46
 * to handler. showChannelList and showDistrictButtons read that data back from the preference
 * strings pref.channel_data and pref.region_data, so those preferences are the state shared
 * between fetching and drawing. showLoadingState detaches the district listeners and
 * showDistrictButtons attaches them again, so each load pass runs the loading state first and a
 * show method last.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.nBJ.broadcastreceiver.CityChangeReceiver;
import com.norlanix.nBJ.friend.FriendActivity;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.nBJ.where.adapter.ChannelListAdapter;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhereHomeActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {
	
	/**
	 * Set in initData; showLoadFailed reads the refresh icon through it, so that method must not
	 * run before initData.
	 */
	Resources resources;
	Button backButton;
	TextView titleText;
	LinearLayout titleContainer;
	ImageView titleDropdownImage;
	Button titleOptionButton;
	EditText searchEdit;
	Button searchButton;
	Button districtTop1Button;
	Button districtTop2Button;
	Button districtMoreButton;
	ListView channelListView;
	ImageView loadingImage;
	TextView loadingText;
	ImageButton friendButton;
	ImageButton messageButton;
	ImageButton indexButton;
	ImageButton myActionButton;
	ImageButton settingButton;
	
	List channels;
	ChannelListAdapter channelAdapter;
	
	
	/**
	 * Bottom-bar icons in the order friend, message, index, my action, setting; selectedIcons
	 * keeps the same order, so one index names the same button in both arrays.
	 */
	public static final int[] normalIcons = new int[]{
		R.drawable.btn_bottom_friend_nor,
		R.drawable.btn_bottom_message_nor,
		R.drawable.btn_bottom_index_nor,
		R.drawable.btn_bottom_my_action_nor,
		R.drawable.btn_bottom_setting_nor
	};
	
	public static final int[] selectedIcons = new int[]{
		R.drawable.btn_bottom_friend_on,
		R.drawable.btn_bottom_message_on,
		R.drawable.btn_bottom_index_on,
		R.drawable.btn_bottom_my_action_on,
		R.drawable.btn_bottom_setting_on,
	};

	/**
	 * 切换城市的广播接收器
	 */
	CityChangeReceiver cityChangeReceiver;

	/**
	 * 显示频道列表，并下载频道图片
	 */
	final void showChannelList() {
		// The loading views are swapped for the list before parsing, so a parse failure still
		// leaves the list visible rather than the spinner.
		loadingText.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		channelListView.setVisibility(View.VISIBLE);
		try {
			// A fresh list on every call, so a reload replaces the previous channels rather than
			// extending them.
			channels = new ArrayList();
			// If the stored text is not a JSON array, the constructor throws JSONException; the
			// catch only prints it, and showDistrictButtons is skipped because it sits inside the
			// try.
			JSONArray channelData = new JSONArray(PreferenceHelper.getStringOrEmpty(this, "pref.channel_data"));
			if(channelData.length() > 0) {
				for (int i = 0; i < channelData.length(); i++) {
					JSONObject channel = channelData.getJSONObject(i);
					int id = channel.getInt("id");
					String name = channel.getString("name");
					String picUrl = channel.getString("pic_url");
					// The stored image host prefix is joined directly to pic_url, so one of the
					// two must supply the slash between them.
					String imageUrl = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://images.example/") + picUrl;
					// Keeps pic_url's folder part up to and including its last slash:
					// "upload/ch/bar.png" gives "upload/ch/"; with no slash lastIndexOf returns -1
					// and the part is empty.
					String imageDir = StorageUtils.getSdCardPath() + imageDirectory + picUrl.substring(0, picUrl.lastIndexOf("/") + 1);
					if(!StringUtils.isEmpty(picUrl)) {
						// Strips the folder and, when a dot comes after the last slash, the
						// extension: "upload/ch/bar.png" gives "bar", while "v1.2/icon" has its
						// dot before the slash and keeps "icon".
						String fileName = picUrl.lastIndexOf(".") <= picUrl.lastIndexOf("/") ? picUrl.substring(picUrl.lastIndexOf("/") + 1) : picUrl.substring(picUrl.lastIndexOf("/") + 1, picUrl.lastIndexOf("."));
						// The download starts only when the canonical target path still lies under
						// the image directory, so a pic_url with ".." segments cannot place the
						// file outside it.
						if(isWithinDirectory(StorageUtils.getSdCardPath() + imageDirectory, new File(imageDir, fileName).getPath())) {
							// Each download gets messageHandler and the row index i as a string,
							// the same index this item takes in channels.
							new DownloadThread(imageUrl, imageDir, fileName, messageHandler, String.valueOf(i), hasNetwork).start();
						}
					}
					// Row maps use ChannelListAdapter.keys: index 0 holds the id as a string, 1
					// the raw pic_url and 2 the name.
					HashMap item = new HashMap();
					item.put(ChannelListAdapter.keys[0], String.valueOf(id));
					item.put(ChannelListAdapter.keys[1], picUrl);
					item.put(ChannelListAdapter.keys[2], name);
					channels.add(item);
				}
				channelAdapter = new ChannelListAdapter(this, channels);
				channelListView.setAdapter(channelAdapter);
				channelAdapter.notifyDataSetChanged();
				channelListView.setOnItemClickListener(new WhereHomeChannelClickListener(this));
			} else {
				// An empty array posts what 22 to handler instead of building an adapter, so any
				// earlier adapter stays on the list.
				HandlerUtil.sendMessage(handler, 22);
			}
			showDistrictButtons();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断路径是否位于指定目录之内
	 */
	private static boolean isWithinDirectory(String baseDir, String path) {
		try {
			// Canonical paths resolve "." and ".." segments and symbolic links before the
			// comparison; an IOException while resolving counts as outside.
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The separator suffix stops sibling names from matching: with base /sdcard/img,
			// /sdcard/img/a passes but /sdcard/img2/a fails because it does not start with
			// /sdcard/img/.
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 选择底部菜单
	 */
	void selectIcon(int viewId) {
		// Opens the screen for a bottom-bar button id with request code 1; the index button and
		// unknown ids, such as the 0 default from onActivityResult, do nothing.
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
	 * 显示获取频道数据失败，点击可重试
	 */
	final void showLoadFailed() {
		channelListView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		// 第一个字符会被刷新图标替换
		SpannableString failedText = new SpannableString("a未获取到该城市的频道数据,请点击重试");
		Drawable refreshIcon = resources.getDrawable(R.drawable.image_refresh);
		// ImageSpan draws the drawable within its bounds, so they are set to the icon's own size
		// first.
		refreshIcon.setBounds(0, 0, refreshIcon.getIntrinsicWidth(), refreshIcon.getIntrinsicHeight());
		failedText.setSpan(new ImageSpan(refreshIcon, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		loadingText.setText(failedText);
		loadingText.setVisibility(View.VISIBLE);
		// The whole message line becomes the retry target through WhereHomeRefreshListener.
		loadingText.setOnClickListener(new WhereHomeRefreshListener(this));
		// District buttons are shown on failure too, built from whatever region data is cached.
		showDistrictButtons();
	}

	/**
	 * 显示无网络状态
	 */
	final void showNoNetwork() {
		channelListView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		loadingText.setText(getString(R.string.text_nonetwork));
		loadingText.setVisibility(View.VISIBLE);
		showDistrictButtons();
	}
	
	/**
	 * 处理消息的Handler
	 */
	Handler handler = new WhereHomeMessageHandler(this);

	@Override
	public final void initViews() {
	}
	
	@Override
	public final void initData() {
		// initData inflates the layout itself, so every findViewById below depends on it running
		// first; initViews is left empty.
		setContentView(R.layout.activity_where_home);
		backButton = (Button)findViewById(R.id.btn_back_titlebar);
		titleText = (TextView)findViewById(R.id.text_titlebar);
		titleContainer = (LinearLayout) findViewById(R.id.container_titlebar);
		titleDropdownImage = (ImageView)findViewById(R.id.navdown_titlebar);
		titleOptionButton = (Button)findViewById(R.id.btn_option_titlebar);
		searchEdit = (EditText)findViewById(R.id.edit_search_district);
		searchButton = (Button)findViewById(R.id.btn_search_district);
		districtTop1Button = (Button)findViewById(R.id.btn_district_top1);
		districtTop2Button = (Button)findViewById(R.id.btn_district_top2);
		districtMoreButton = (Button)findViewById(R.id.btn_district_more);
		channelListView = (ListView)findViewById(R.id.channel_listview);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView)findViewById(R.id.text_loading);

		friendButton = (ImageButton) findViewById(R.id.btn_bottom_friend);
		messageButton = (ImageButton) findViewById(R.id.btn_bottom_message);
		indexButton = (ImageButton) findViewById(R.id.btn_bottom_index);
		myActionButton = (ImageButton) findViewById(R.id.btn_bottom_my_action);
		settingButton = (ImageButton) findViewById(R.id.btn_bottom_setting);
		
		resources = getResources();
		backButton.setOnClickListener(new WhereHomeClickListener(this));
		
		// The title is the app name, a hyphen and the stored city name, with 北京 as the fallback:
		// nothing stored gives "<app name>-北京".
		titleText.setText(getString(R.string.app_name) + "-" + PreferenceHelper.getString(this, "prefcity_name", "北京"));
		indexButton.setOnClickListener(new WhereHomeClickListener(this));
		friendButton.setOnClickListener(new WhereHomeClickListener(this));
		messageButton.setOnClickListener(new WhereHomeClickListener(this));
		myActionButton.setOnClickListener(new WhereHomeClickListener(this));
		settingButton.setOnClickListener(new WhereHomeClickListener(this));
		
		// This registration is what lets onPreDraw start the loading animation.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		
		titleDropdownImage.setVisibility(View.VISIBLE);
		searchEdit.setOnEditorActionListener(new WhereHomeSearchListener(this));
		searchButton.setOnClickListener(new WhereHomeClickListener(this));
		// The loading state comes before the fetch so the district buttons have no listeners until
		// data has been shown.
		showLoadingState();
		loadChannelsAndRegions();
	}
	
	

	@Override
	public final void onBackPressedAction() {
		// Back always reports RESULT_OK to the caller before closing.
		setResult(Activity.RESULT_OK);
		finish();
	}


	@Override
	public final void bindListeners() {
		// Repeats the reset-and-load pair from the end of initData.
		showLoadingState();
		loadChannelsAndRegions();
	}
	
	/**
	 * 加载频道和区域数据
	 */
	final void loadChannelsAndRegions() {
		// Online, the URL carries the stored access token, the app version as android_<version>
		// and the stored city id.
		if(hasNetwork) {
			String url = "https://api.example/api.php" + "/v1/category/get_info" + 
					"?access_token=" + PreferenceHelper.getStringOrEmpty(this, "pref.access_token") +
					"&vvid=android_" + AppUtil.getVersionName(this, "com.norlanix.nBJ") +
					"&city_id=" + PreferenceHelper.getIntWithDefaultOne(this, "pref.city_id");
			Log.i("mi", "getLastVersion...");
			new AccessTokenFetcher(this, url, new WhereHomeDataCallback(this));
		} else {
			// Offline, the cached channel and region JSON is cleared before what 46 goes to
			// handler, so later reads do not draw the old lists.
			PreferenceHelper.putString(this, "pref.channel_data", null);
			PreferenceHelper.putString(this, "pref.region_data", null);
			HandlerUtil.sendMessage(handler, 46);
		}
	}

	/**
	 * 显示推荐区域按钮
	 */
	final void showDistrictButtons() {
		this.findViewById(R.id.linearLayout_district_recommond).setVisibility(View.VISIBLE);
		districtTop1Button.setOnClickListener(new WhereHomeClickListener(this));
		districtTop2Button.setOnClickListener(new WhereHomeClickListener(this));
		districtMoreButton.setOnClickListener(new WhereHomeClickListener(this));
		
		//区域列表
		try {
			JSONArray regionData = new JSONArray(PreferenceHelper.getStringOrEmpty(this, "pref.region_data"));
			// Entries 0 and 1 are both read, so a one-entry array makes getJSONObject(1) throw and
			// the catch hides the row; the first button's text is already set by then.
			if(regionData.length() > 0) {
				districtTop1Button.setText(Html.fromHtml("<u>"+ regionData.getJSONObject(0).getString("name") +"</u>"));
				districtTop2Button.setText(Html.fromHtml("<u>"+ regionData.getJSONObject(1).getString("name") +"</u>"));
			} else {
				// An empty array hides the row, while the listeners set above stay attached.
				this.findViewById(R.id.linearLayout_district_recommond).setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Region data that does not parse, or has fewer than two entries, hides the row.
			this.findViewById(R.id.linearLayout_district_recommond).setVisibility(View.GONE);
		}
		

	}
	
	/**
	 * 显示初始化数据状态
	 */
	final void showLoadingState() {
		// With no listeners the district buttons do nothing while their text reads loading.
		districtTop1Button.setOnClickListener(null);
		districtTop2Button.setOnClickListener(null);
		districtMoreButton.setOnClickListener(null);
		districtTop1Button.setText(getString(R.string.text_loading));
		districtTop2Button.setText(getString(R.string.text_loading));
		channelListView.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(getString(R.string.text_loading));
	}
	
	/**
	 * 图片下载消息的Handler
	 */
	protected Handler messageHandler = new WhereHomeImageHandler(this);
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 4 with result 1 is handled; data is read without a null check, so such
		// a result must carry an Intent.
		if (4 == requestCode && 1 == resultCode) {
			selectIcon(data.getIntExtra("button_id", 0));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(cityChangeReceiver != null) {
			unregisterReceiver(cityChangeReceiver);
		}
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable)loadingImage.getBackground()).start();
		// Returning true lets the draw pass continue; the listener stays registered, so this runs
		// before every frame.
		return true;
	}
}
