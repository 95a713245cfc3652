/*
 * Shows the logged-in user's friend list on the friend tab, twenty per page, with a bottom tab bar
 * to other screens and a list footer for loading more. initData builds the views, adds the footer,
 * shows the loading state and calls loadFriends. The static helpers parseFriends, showFriends,
 * appendMoreFriends, loadMoreFriends, showRetry and jumpToTab take the activity as an argument for
 * other classes in the package. Each page is parsed into UserInfoPo objects, appended to
 * fetchedFriends, turned into rows in displayFriends and followed by avatar downloads. After every
 * page, the list view's height is set by hand from the row count.
 */
package com.norlanix.nBJ.friend;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.nBJ.dao.CityDao;
import com.norlanix.app.friend.adapter.FriendListAdapter;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.CityPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友TAB界面，用于显示当前用户的好友列表
 * 
 * 
 */
public class FriendActivity extends BaseActivity implements
		ViewTreeObserver.OnPreDrawListener {
	Button backButton;
	TextView titleText;
	Button addButton;
	ListView listView;
	ImageView loadingImage;
	TextView loadingText;

	View footerView;

	Resources resources;
	LayoutInflater inflater;
	String imagePrefix;
	/**
	 * The page number sent by loadMoreFriends; loadFriends always asks for page 1 directly.
	 */
	int page = 1;
	/**
	 * fetchedFriends holds the parsed UserInfoPo objects and displayFriends the adapter rows; both
	 * stay null until the first non-empty page.
	 */
	ArrayList fetchedFriends;
	ArrayList displayFriends;
	CityDao cityStore;
	FriendListAdapter adapter;
	Handler mainHandler = new FriendHandler(this);
	Handler avatarHandler = new FriendImageHandler(this);
	String loadState = "1";
	/**
	 * itemHeight is set in initData and extraHeight is a fixed 32 px added on top. Together they
	 * size the list in showFriends and appendMoreFriends.
	 */
	float itemHeight = 0;
	int extraHeight = 32;

	@Override
	public final void initViews() {
		;
	}

	@Override
	public final void initData() {
		// Reports the screen through reportStatistics and a MobclickAgent event before any view is
		// set up.
		setContentView(R.layout.activity_friend);
		reportStatistics(4);
		MobclickAgent.onEvent(this, "UM_FRIEND_MODULE_ID");

		// 设置标题
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		addButton = (Button) findViewById(R.id.btn_addfriend_friendactivity);
		listView = (ListView) findViewById(R.id.listview_friend_friendactivity);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);

		resources = getResources();
		inflater = getLayoutInflater();
		cityStore = new CityDao();
		imagePrefix = PreferenceHelper
				.getString(this, "pref.host_url_image_prefix",
						"http://images.example/");
		// getDimension returns the dimension already converted to pixels for the screen density.
		itemHeight = getResources().getDimension(R.dimen.dip_70);

		backButton.setOnClickListener(new FriendTitleClickListener(this));
		addButton.setOnClickListener(new FriendTitleClickListener(this));
		titleText.setText(getString(R.string.text_friend));

		// 设置底部标签栏
		final ImageButton friendButton = (ImageButton) findViewById(R.id.btn_bottom_friend);
		// The friend button is marked selected and made unclickable because this is the current
		// tab; the other four buttons share FriendTabClickListener.
		final ImageButton messageButton = (ImageButton) findViewById(R.id.btn_bottom_message);
		final ImageButton indexButton = (ImageButton) findViewById(R.id.btn_bottom_index);
		final ImageButton actionButton = (ImageButton) findViewById(R.id.btn_bottom_my_action);
		final ImageButton settingButton = (ImageButton) findViewById(R.id.btn_bottom_setting);

		friendButton.setSelected(true);// 默认选中
		friendButton.setClickable(false);// 不能再点
		friendButton.setFocusable(false);

		// 设置标签点击事件
		messageButton.setOnClickListener(new FriendTabClickListener(this));
		indexButton.setOnClickListener(new FriendTabClickListener(this));
		actionButton.setOnClickListener(new FriendTabClickListener(this));
		settingButton.setOnClickListener(new FriendTabClickListener(this));

		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);

		// The footer is inflated and added only when the list has none, so running initData again
		// does not stack footers. Its progress image also registers this pre-draw listener.
		if (listView.getFooterViewsCount() == 0) {
			footerView = inflater.inflate(R.layout.view_footer_listview, null);
			ImageView footerImage = (ImageView) footerView
					.findViewById(R.id.progressbar_footer);
			footerImage.getViewTreeObserver().addOnPreDrawListener(this);
			listView.addFooterView(footerView);

		}

		// Message 15 is posted before the first load, just as loadMoreFriends posts it before each
		// later page.
		HandlerUtil.sendMessage(mainHandler, 15);

		showLoading();

		// When offline, no request is sent and the no-network notice replaces the loading state.
		if (hasNetwork) {
			loadFriends();
		} else {
			showNotice(getString(R.string.text_nonetwork));
		}
	}

	/**
	 * Starts the chosen screen and finishes this one. The index button's id, or any other id,
	 * falls to the default case and does nothing here.
	 */
	private void openTab(int checkedId) {
		switch (checkedId) {
		case R.id.btn_bottom_message:
			NavigationUtils.startActivityAndFinish(this,
					MessageActivity.class);
			break;
		case R.id.btn_bottom_my_action:
			NavigationUtils.startActivityAndFinish(this,
					MyActionActivity.class);
			break;
		case R.id.btn_bottom_setting:
			NavigationUtils.startActivityAndFinish(this, SettingActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the list and spinner; a null or empty notice falls back to the generic no-content
	 * text.
	 */
	private void showNotice(String notice) {
		listView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		if (notice != null && notice.length() > 0) {
			loadingText.setText(notice);
		} else {
			loadingText.setText(getString(R.string.text_nocontent));
		}
		loadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Both the loading image and the footer image register this listener, and each pre-draw starts
	 * both animations. Both backgrounds must be AnimationDrawable and footerView must already be
	 * set, or this throws.
	 */
	@Override
	public boolean onPreDraw() {
		((AnimationDrawable) loadingImage.getBackground()).start();
		((AnimationDrawable) footerView.findViewById(R.id.progressbar_footer)
				.getBackground()).start();
		return true;
	}

	@Override
	public final void bindListeners() {
		;
	}

	/**
	 * Returns RESULT_OK to the caller and closes the tab screen.
	 */
	@Override
	public final void onBackPressedAction() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Each avatar path is split at its last slash and last dot; "u/1/x.png" gives directory "u/1/"
	 * and name "x". The file is fetched from imagePrefix plus the path into the SD card path plus
	 * imageDirectory plus that directory. Friends with no avatar get message 5 posted with their
	 * id. Nothing happens without an SD card path or with an empty list.
	 */
	private void downloadAvatars(ArrayList newFriends) {
		String sdpath = StorageUtils.getSdCardPathOrWarn(this, null);

		if (sdpath == null || newFriends == null || newFriends.size() <= 0) {
			return;
		}

		String avatar;
		UserInfoPo user;
		for (int i = 0; i < newFriends.size(); i++) {
			user = (UserInfoPo) newFriends.get(i);
			avatar = user.getPhone();
			Log.i("FriendActivity", "avatar.." + avatar);
			if (avatar != null && avatar.length() > 0) {
				String dir = avatar.substring(0, avatar.lastIndexOf("/") + 1);
				String filename = avatar.substring(avatar.lastIndexOf("/") + 1);
				String name = filename.lastIndexOf(".") < 0 ? filename : filename
						.substring(0, filename.lastIndexOf("."));
				new DownloadThread(imagePrefix.concat(avatar),
						sdpath.concat(imageDirectory)
								.concat(dir), name, avatarHandler, user.getUserId()
								+ "", hasNetwork).start();
			} else {
				HandlerUtil.sendMessage(avatarHandler,
						5, user.getUserId() + "");
			}
		}
	}

	/**
	 * Builds rows under FriendListAdapter.keys. The id, as a string, goes in keys 0 and 4, key 1
	 * is empty, and key 2 gets the nickname, which is held in avatarUrl.
	 */
	private ArrayList buildAdapterData(ArrayList fetched) {
		ArrayList data = new ArrayList();
		HashMap map;
		UserInfoPo user;
		StringBuffer des;
		CityPo city;

		for (int i = 0; i < fetched.size(); i++) {
			map = new HashMap();

			user = (UserInfoPo) fetched.get(i);

			map.put(FriendListAdapter.keys[0], user.getUserId() + "");
			map.put(FriendListAdapter.keys[1], "");
			map.put(FriendListAdapter.keys[2], user.getAvatarUrl());

			des = new StringBuffer();
			// realName holds the gender code: "1" adds 男, "2" adds 女, and any other value adds
			// nothing.
			if ("1".equals(user.getRealName())) {
				des.append("男 ");
			} else if ("2".equals(user.getRealName())) {
				des.append("女 ");
			}
			// The friend's own city id is kept in the gender field, so each row can name a
			// different city. Gender "2" with a city named 上海 gives "女 上海", and an unknown city id
			// leaves just "女 ".
			city = cityStore.findById(user.getGender());
			if (city != null) {
				des.append(city.getName());
			}
			map.put(FriendListAdapter.keys[3], des.toString());

			map.put(FriendListAdapter.keys[4], user.getUserId() + "");

			data.add(map);
		}

		return data;
	}

	// 解析接口返回的好友列表
	static ArrayList parseFriends(JSONArray array) throws JSONException {
		// getString and getInt throw JSONException when a key is missing or city_id is not a
		// number, so one bad entry aborts the page. A null or empty array gives an empty list.
		ArrayList friends = new ArrayList();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				UserInfoPo user = new UserInfoPo();
				user.setUserId(json.getString("f_uid"));
				user.setAvatarUrl(json.getString("f_nickname"));
				user.setRealName(json.getString("gender"));
				user.setPhone(json.getString("avatar"));
				user.setGender(json.getInt("city_id"));
				friends.add(user);
			}
			return friends;
		}
		return friends;
	}

	/**
	 * Gives other classes in the package access to the private openTab.
	 */
	static void jumpToTab(FriendActivity activity, int checkedId) {
		activity.openTab(checkedId);
	}

	// 显示第一页好友
	static void showFriends(FriendActivity activity, ArrayList friends) {
		// Used for the first page. A non-empty page fills both lists, binds a new adapter, sizes
		// and shows the list, and starts downloads. An empty or null page shows the no-friends
		// notice.
		if (friends != null && friends.size() > 0) {
			activity.appendFetched(friends);
			activity.appendDisplay(activity.buildAdapterData(friends));
			activity.adapter = new FriendListAdapter(activity,
					activity.displayFriends);
			activity.listView.setAdapter(activity.adapter);
			// 按条目数撑开列表高度
			ViewGroup.LayoutParams params = activity.listView.getLayoutParams();
			// The height is one item more than the row count, plus extraHeight: with itemHeight
			// 140 and 5 rows, it is 140 × 6 + 32 = 872 px.
			params.height = (int) (activity.itemHeight * (activity.displayFriends
					.size() + 1)) + activity.extraHeight;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			activity.listView.setLayoutParams(params);
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingImage.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);
			activity.listView.setOnItemClickListener(new FriendItemClickListener(
					activity));
			activity.downloadAvatars(friends);

			activity.setScrollListener();
			// A short page posts message 19. A full page of 20 makes a click on the footer text
			// load the next page.
			if (friends.size() < 20) {
				HandlerUtil.sendMessage(activity.mainHandler, 19);
			} else {
				((TextView) activity.footerView.findViewById(R.id.text_footer))
						.setOnClickListener(new FriendLoadMoreClickListener(
								activity));
			}
		} else {
			activity.showNotice(activity
					.getString(R.string.text_nocontent_friend));
		}
	}

	// 追加下一页好友
	static void appendMoreFriends(FriendActivity activity, ArrayList friends) {
		// appendFetched ignores null or empty input itself, so it can run before the check.
		activity.appendFetched(friends);
		if (friends != null && friends.size() > 0) {
			activity.appendDisplay(activity.buildAdapterData(friends));
			// appendDisplay has already extended displayFriends, so the existing adapter is
			// notified instead of rebinding. The height is then recomputed for the new row count.
			activity.adapter.notifyDataSetChanged();
			ViewGroup.LayoutParams params = activity.listView.getLayoutParams();
			params.height = (int) (activity.itemHeight * (activity.displayFriends
					.size() + 1)) + activity.extraHeight;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			activity.listView.setLayoutParams(params);
			activity.setScrollListener();
			// Fewer than 20 friends posts message 19, otherwise message 15; an empty or null page
			// also posts 19.
			if (friends.size() < 20) {
				HandlerUtil.sendMessage(activity.mainHandler, 19);
			} else {
				HandlerUtil.sendMessage(activity.mainHandler, 15);
			}
			activity.downloadAvatars(friends);
		} else {
			HandlerUtil.sendMessage(activity.mainHandler, 19);
		}
	}

	/**
	 * Posts message 15, then requests the page held in page with the same parameters as
	 * loadFriends, sending the result to FriendLoadCallback instead of FriendListCallback.
	 */
	static void loadMoreFriends(FriendActivity activity) {
		HandlerUtil.sendMessage(activity.mainHandler, 15);
		String url = "https://api.example/api.php"
				.concat("/v1/user/friend/1")
				.concat("?access_token=")
				.concat(
						PreferenceHelper.getStringOrEmpty(activity,
								"pref.access_token"))
				.concat("&vvid=android_")
				.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
				.concat("&uid=")
				.concat(
						PreferenceHelper.getStringOrEmpty(activity,
								"pref.login_userid"))
				.concat("&page=" + activity.page).concat("&page_num=20");
		Log.i("FriendActivity",
				url.replaceAll("access_token=[^&]*", "access_token=***"));
		new AccessTokenFetcher(activity, url, new FriendLoadCallback(activity));
	}

	/**
	 * Replaces the list with a tappable retry message; clicking the loading text triggers
	 * FriendRefreshClickListener.
	 */
	static void showRetry(FriendActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// 首字符替换为刷新图标
		SpannableString text = new SpannableString("a请点击重试");
		// The span covers index 0 only, turning the placeholder a into the refresh icon. setBounds
		// gives the drawable the size ImageSpan needs to draw it.
		Drawable drawable = activity.resources
				.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(text);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingText.setOnClickListener(new FriendRefreshClickListener(
				activity));
	}

	/**
	 * An existing list that is empty is swapped for a new one. Otherwise the page is appended, so
	 * fetchedFriends grows across pages.
	 */
	final void appendFetched(ArrayList friends) {
		if (friends == null || friends.size() <= 0) {
			return;
		}

		if (fetchedFriends == null || fetchedFriends.size() == 0) {
			fetchedFriends = new ArrayList();
		}
		fetchedFriends.addAll(friends);
	}

	/**
	 * Works like appendFetched for adapter rows. Once the first page has filled displayFriends,
	 * later pages extend that same list.
	 */
	final void appendDisplay(ArrayList friends) {
		if (friends == null || friends.size() <= 0) {
			return;
		}

		if (displayFriends == null || displayFriends.size() == 0) {
			displayFriends = new ArrayList();
		}
		displayFriends.addAll(friends);
	}

	/**
	 * Requests page 1 of the logged-in user's friends at 20 per page; the log line masks the token
	 * value.
	 */
	final void loadFriends() {
		// 加载好友数据
		String url = "https://api.example/api.php"
				.concat("/v1/user/friend/1")
				.concat("?access_token=")
				.concat(
						PreferenceHelper.getStringOrEmpty(this,
								"pref.access_token"))
				.concat("&vvid=android_")
				.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
				.concat("&uid=")
				.concat(
						PreferenceHelper.getStringOrEmpty(this,
								"pref.login_userid")).concat(
						"&page=1").concat("&page_num=20");
		Log.i("FriendActivity", "url.."
				+ url.replaceAll("access_token=[^&]*", "access_token=***"));

		new AccessTokenFetcher(this, url, new FriendListCallback(this));
	}

	/**
	 * Called after every page, so a fresh FriendScrollListener replaces the previous one.
	 */
	final void setScrollListener() {
		listView.setOnScrollListener(new FriendScrollListener(this));
	}

	/**
	 * Puts the screen into its loading state before the first request.
	 */
	final void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		loadingText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Reacts only to request code 4 with result code 1, which differs from RESULT_OK (-1). The
	 * returned button_id picks the tab; a missing extra gives 0, which matches no id in openTab.
	 * data must be non-null on this path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (4 == requestCode && 1 == resultCode) {
			openTab(data.getIntExtra("button_id", 0));
		}

	}

}
