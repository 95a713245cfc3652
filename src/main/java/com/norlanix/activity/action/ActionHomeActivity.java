/*
 * Runs the activity home screen: a horizontal bar of interest category buttons above a paged list
 * of events, with a keyword search box, title bar buttons and a row of bottom navigation buttons.
 * initData binds the views, reads the screen width, registers three broadcast receivers and calls
 * loadInterestTypes to request the category list. The static helpers take the activity as their
 * first argument and read or write its package-private fields directly, so a caller holding the
 * activity can drive the screen through them. loadActions restarts the list at page 1 and chooses
 * its request from searchMode, the selected nav button and the stored login account; loadNextPage
 * makes the same choice for later pages. Each request URL is built by string concatenation, passed
 * to AccessTokenFetcher with a callback object, and logged only after maskToken has hidden the
 * token.
 */
package com.norlanix.activity.action;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.action.adapter.ActionListAdapter;
import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;
import com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver;
import com.norlanix.nBJ.broadcastreceiver.SettingChangeReceiver;
import com.norlanix.nBJ.friend.FriendActivity;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DisplayUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.KeyboardUtils;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registered as the pre-draw listener on the loading images, so that onPreDraw can start
 * their frame animations once the views are about to draw.
 */
public class ActionHomeActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {

	/**
	 * Base for every request URL built here; each endpoint path and its query string are appended
	 * to it.
	 */
	private static final String API_URL = "https://app-server.example/api.php";

	/**
	 * Turns each ActionPo into one row map for ActionListAdapter, keeping list order. Title, name,
	 * icon URL and remark go under keys[0] to keys[3]. The type field is not copied, so the
	 * adapter never sees it. An empty input gives an empty list; a null input throws.
	 */
	private static ArrayList<HashMap<String, Object>> toMaps(ArrayList<ActionPo> actions) {
		ArrayList<HashMap<String, Object>> actionMaps = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < actions.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			ActionPo action = actions.get(i);
			map.put(ActionListAdapter.keys[0], action.getTitle());
			map.put(ActionListAdapter.keys[1], action.getName());
			map.put(ActionListAdapter.keys[2], action.getIconUrl());
			map.put(ActionListAdapter.keys[3], action.getRemark());
			actionMaps.add(map);
		}
		return actionMaps;
	}

	// hides the access token before a request url is written to the log
	private static String maskToken(String url) {
		// Replaces everything from access_token= up to the next & or the end of the string. For
		// example, "x?access_token=abc&page=1" becomes "x?access_token=***&page=1". Any other
		// parameter is left unchanged.
		return url.replaceAll("access_token=[^&]*", "access_token=***");
	}

	Resources resources;
	LayoutInflater layoutInflater;

	/**
	 * Joined in front of each relative image path in loadNavImages to form the download URL.
	 * initData reads it from preferences, with a built-in default.
	 */
	String imageUrlPrefix;

	ImageButton leftNavButton;
	ImageButton rightNavButton;
	HorizontalScrollView navScrollView;
	LinearLayout navContainer;
	/** 标题 */
	TextView titleText;
	Button backButton;
	Button optionButton;

	/** 加载ListView分类图片 */
	ImageView listLoadingImage;
	/** 加载ListView分类文字 */
	TextView listLoadingText;
	/**
	 * Created and added to the list once, in loadActions; onPreDraw checks it for null because it
	 * may not exist yet.
	 */
	View footerView;
	ListView listView;

	ImageView loadingImage;
	TextView loadingText;
	RelativeLayout navigationPanel;
	RelativeLayout contentPanel;

	EditText searchEdit;
	Button searchButton;

	/** 活动列表适配器 */
	ActionListAdapter actionAdapter;

	/** 类型信息模型 **/
	ArrayList<InterestingPo> interestList;
	/** 存储活动的集合 */
	ArrayList<ActionPo> actionList;
	/** 存储活动map的集合 */
	ArrayList<HashMap<String, Object>> actionMapList;

	SettingChangeReceiver settingReceiver;
	LoginStatusChangeReceiver loginStatusReceiver;
	ActionChangeReceiver actionChangeReceiver;

	/**
	 * Horizontal offset, in pixels, past which selectNav scrolls the nav bar so that the chosen
	 * button sits near the middle. initNavButtons computes it.
	 */
	double navScrollThreshold;
	final int paddingSmall = 10;
	final int paddingLarge = 15;
	/**
	 * Assumed width of one nav button, used only to estimate navTotalWidth for the overflow check.
	 * selectNav and updateNavArrows use the buttons' measured widths instead.
	 */
	final int navButtonWidth = 117;
	int screenWidth = 0;
	/**
	 * One entry per interest, at the same index as the interest and its nav button. Each entry
	 * starts with empty "image_nor" and "image_on" values.
	 */
	ArrayList<HashMap<String, String>> navButtonMaps;
	/**
	 * True when the estimated width of all nav buttons exceeds the screen width. Only then does
	 * updateNavArrows change the arrow buttons.
	 */
	boolean hasNavOverflow = false;
	double navTotalWidth = 0;

	/** 是否在搜索模式 */
	boolean searchMode = false;
	/**
	 * Page number sent as the page parameter. loadActions resets it to 1; this class never raises
	 * it.
	 */
	int page = 1;
	String pageLoaded = "1";
	/**
	 * Sent unchanged as interest_ids by loadInterestActions and by the logged-in branch of
	 * loadNextPage. The empty default sends the parameter with no value.
	 */
	String interestIds = "";
	/**
	 * loadActions sets both flags to show which default branch it took: both true after the
	 * logged-in request, requested true and flag false after the anonymous one. selectNav and
	 * search clear both before reloading.
	 */
	boolean loggedInRequested = false;
	boolean loggedInFlag = false;
	/**
	 * Both handlers are built with this activity when the field is initialised. loadHandler
	 * receives the numeric messages 15 and 19 sent by the list loading code.
	 */
	Handler loadHandler = new ActionHomeHandler(this);
	Handler navImageHandler = new NavImageHandler(this);

	public ActionHomeActivity() {
		super();
	}

	/**
	 * Builds one ActionPo per JSON object, in array order. The "id" value goes into title, "addr"
	 * into the icon URL, the int "event_time" into type and "event_time_str" into remark. A null
	 * or empty array gives an empty list. A missing key or wrong type throws JSONException, which
	 * aborts the whole parse.
	 */
	static ArrayList<ActionPo> parseActions(JSONArray array) throws JSONException {
		ArrayList<ActionPo> actions = new ArrayList<ActionPo>();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				ActionPo action = new ActionPo();
				action.setTitle(jsonObject.getString("id"));
				action.setName(jsonObject.getString("name"));
				action.setIconUrl(jsonObject.getString("addr"));
				action.setType(jsonObject.getInt("event_time"));
				action.setRemark(jsonObject.getString("event_time_str"));
				actions.add(action);
			}
		}
		return actions;
	}

	/**
	 * Gives code outside the instance access to the private selectIcon.
	 */
	static void dispatchButton(ActionHomeActivity activity, int buttonId) {
		activity.selectIcon(buttonId);
	}

	/**
	 * Shows the first page of a fresh load. loadActions has just cleared actionMapList, so
	 * appendMapList puts the rows into a new list; that is why a new adapter is built on
	 * actionMapList here, not refreshed. A page under 20 items, the page_num requested, sends
	 * message 19 to loadHandler; a full page makes the footer text clickable to load more. A null
	 * or empty page shows the no-content text.
	 */
	static void showActions(ActionHomeActivity activity, ArrayList<ActionPo> actions) {
		if (actions != null && actions.size() > 0) {
			if (actions != null && actions.size() > 0) {
				activity.appendActions(actions);
				activity.appendMapList(toMaps(actions));
				activity.actionAdapter = new ActionListAdapter(activity, activity.actionMapList);
				activity.listView.setAdapter(activity.actionAdapter);
				activity.listView.setVisibility(View.VISIBLE);
				activity.listLoadingImage.setVisibility(View.GONE);
				activity.listLoadingText.setVisibility(View.GONE);
				activity.listView.setOnItemClickListener(new ActionItemClickListener(activity));
			}
			activity.setScrollListener();
			if (actions.size() < 20) {
				HandlerUtil.sendMessage(activity.loadHandler, 19);
			} else {
				((TextView) activity.footerView.findViewById(R.id.text_footer))
						.setOnClickListener(new ActionHomeLoadClickListener(activity));
			}
		} else {
			activity.showEmptyText(null);
		}
	}

	/**
	 * Needs screenWidth from initData and a filled interestList. Example: a screen 720 px wide
	 * gives (720 - 15 - 15) / 2 - 10 = 335. Division is integer, so 721 px also gives 335. For
	 * interest i it adds a map to navButtonMaps, inflates one nav view into navContainer with the
	 * loading background, and binds a click listener holding i. The same index therefore picks out
	 * the interest, the map and the child view.
	 */
	static void initNavButtons(ActionHomeActivity activity) {
		activity.navScrollThreshold = (activity.screenWidth - activity.paddingLarge - activity.paddingLarge) / 2
				- activity.paddingSmall;
		activity.navButtonMaps = new ArrayList<HashMap<String, String>>();
		if (activity.interestList != null && activity.interestList.size() > 0) {
			for (int i = 0; i < activity.interestList.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("image_nor", "");
				map.put("image_on", "");
				activity.navButtonMaps.add(map);
				View navView = activity.layoutInflater.inflate(R.layout.view_nav_button, null);
				Button navButton = (Button) navView.findViewById(R.id.button_nav_button);
				navButton.setBackgroundResource(R.drawable.btn_nav_loading);
				activity.navContainer.addView(navView);
				activity.navTotalWidth += activity.navButtonWidth;
				navButton.setOnClickListener(new ActionHomeItemClickListener(activity, i));
			}
			// The touch listener is attached only when at least one button exists. With a null or
			// empty interestList no buttons are added, and the list still loads below.
			activity.navScrollView.setOnTouchListener(new ActionHomeTouchListener(activity));
		}
		activity.loadNavImages();
		// Example: 7 interests give 7 × 117 = 819 px of estimated width. On a 720 px screen that
		// overflows, so the right arrow is shown. The left arrow starts hidden either way, because
		// the bar starts scrolled to 0.
		activity.hasNavOverflow = activity.navTotalWidth > activity.screenWidth;
		if (activity.hasNavOverflow) {
			activity.leftNavButton.setVisibility(View.INVISIBLE);
			activity.rightNavButton.setVisibility(View.VISIBLE);
		} else {
			activity.leftNavButton.setVisibility(View.INVISIBLE);
			activity.rightNavButton.setVisibility(View.INVISIBLE);
		}
		activity.loadingImage.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.navigationPanel.setVisibility(View.VISIBLE);
		activity.contentPanel.setVisibility(View.VISIBLE);
		// The page loading indicator is replaced by the panels before the list request starts, so
		// the list can show its own loading state.
		activity.loadActions();
	}

	/**
	 * Appends a later page to the list the adapter already holds. notifyDataSetChanged shows the
	 * new rows only because actionMapList is non-empty after showActions; addAll then extends the
	 * same list instead of replacing it. A full page of 20 or more sends message 15, anything
	 * shorter, null or empty sends message 19.
	 */
	static void appendMoreActions(ActionHomeActivity activity, ArrayList<ActionPo> actions) {
		activity.appendActions(actions);
		if (actions != null && actions.size() > 0) {
			activity.appendMapList(toMaps(actions));
			activity.actionAdapter.notifyDataSetChanged();
			activity.setScrollListener();
			if (actions.size() >= 20) {
				HandlerUtil.sendMessage(activity.loadHandler, 15);
				return;
			}
		}
		HandlerUtil.sendMessage(activity.loadHandler, 19);
	}

	/**
	 * An index outside interestList is ignored. offset is the summed measured width of the buttons
	 * before the chosen one. Example: buttons 117 px wide, index 4, threshold 335: offset 468 >
	 * 335, so the bar scrolls to 117 / 2 + 468 - 335 = 58 + 133 = 191. An offset at or under the
	 * threshold scrolls back to 0.
	 */
	static void selectNav(ActionHomeActivity activity, int index) {
		if (index >= 0 && index < activity.interestList.size()) {
			activity.clearNavSelection();
			View selectedView = activity.navContainer.getChildAt(index);
			((Button) selectedView.findViewById(R.id.button_nav_button)).setSelected(true);
			double offset = 0;
			if (index > 0) {
				for (int i = 0; i < index; i++) {
					offset += (double) activity.navContainer.getChildAt(i).getMeasuredWidth();
				}
			}
			if (offset > activity.navScrollThreshold) {
				activity.navScrollView.smoothScrollTo(
						(int) (selectedView.getMeasuredWidth() / 2 + offset - activity.navScrollThreshold), 0);
			} else {
				activity.navScrollView.smoothScrollTo(0, 0);
			}
			activity.updateNavArrows(offset, activity.navScrollThreshold);
			// Choosing a category leaves search mode and clears the keyword before reloading.
			// loadActions then takes the category branch, because the button was marked selected
			// above.
			activity.searchMode = false;
			activity.loggedInRequested = false;
			activity.loggedInFlag = false;
			activity.searchEdit.setText("");
			activity.loadActions();
		}
	}

	/**
	 * Requests page `page` of events for interestIds in the stored city, using the access token
	 * and app version read from preferences. The response goes to ActionHomeFavoriteCallback.
	 */
	static void loadInterestActions(ActionHomeActivity activity) {
		String url = API_URL.concat("/v1/event/search")
				.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
				.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
				.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(activity, "pref.city_id")))
				.concat("&interest_ids=").concat(activity.interestIds)
				.concat("&page=").concat(String.valueOf(activity.page))
				.concat("&page_num=20");
		Log.i("ActionHomeActivity", "根据用户爱好请求活动url.." + maskToken(url));
		new AccessTokenFetcher(activity, url, new ActionHomeFavoriteCallback(activity));
	}

	static void showNoInterestHint(ActionHomeActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.listLoadingImage.setVisibility(View.GONE);
		// The whole hint is underlined and made clickable through OpenSettingClickListener. The
		// list and its spinner are hidden so that only this text shows.
		SpannableString hint = new SpannableString("您还没有选择爱好, 先去设置一下吧! ");
		hint.setSpan(new UnderlineSpan(), 0, "您还没有选择爱好, 先去设置一下吧! ".length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.listLoadingText.setText(hint);
		activity.listLoadingText.setVisibility(View.VISIBLE);
		activity.listLoadingText.setOnClickListener(new OpenSettingClickListener(activity));
	}

	/**
	 * Sends message 15 before building the request. The branch order matches loadActions: keyword
	 * search first, then the selected category, then the stored login account. Only the logged-in
	 * branch uses ActionHomeLogCallback and sends interestIds; an anonymous user gets an empty
	 * interest_ids.
	 */
	static void loadNextPage(ActionHomeActivity activity) {
		HandlerUtil.sendMessage(activity.loadHandler, 15);
		if (activity.searchMode) {
			String url = API_URL.concat("/v1/event/search_by_keyword")
					.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
					.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
					.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(activity, "pref.city_id")))
					.concat("&keyword=").concat(URLEncoder.encode(activity.searchEdit.getText().toString().trim()))
					.concat("&page=").concat(String.valueOf(activity.page))
					.concat("&page_num=20");
			Log.i("ActionHomeActivity", "下一页，搜索url.." + maskToken(url));
			new AccessTokenFetcher(activity, url, new ActionHomeLoadCallback(activity));
		} else if (activity.getSelectedInterestId() > 0) {
			String url = API_URL.concat("/v1/event/search")
					.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
					.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
					.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(activity, "pref.city_id")))
					.concat("&interest_ids=").concat(String.valueOf(activity.getSelectedInterestId()))
					.concat("&page=").concat(String.valueOf(activity.page))
					.concat("&page_num=20");
			Log.i("ActionHomeActivity", "下一页，按类型url.." + maskToken(url));
			new AccessTokenFetcher(activity, url, new ActionHomeLoadCallback(activity));
		} else {
			String userName = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
			if (userName != null && userName.length() > 0) {
				String url = API_URL.concat("/v1/event/search")
						.concat("?access_token=")
						.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
						.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
						.concat("&city_id=")
						.concat(String.valueOf(PreferenceHelper.getInt(activity, "pref.city_id")))
						.concat("&interest_ids=").concat(activity.interestIds)
						.concat("&page=").concat(String.valueOf(activity.page))
						.concat("&page_num=20");
				Log.i("ActionHomeActivity", "下一页，初始化，登录过url.." + maskToken(url));
				new AccessTokenFetcher(activity, url, new ActionHomeLogCallback(activity));
			} else {
				String url = API_URL.concat("/v1/event/search")
						.concat("?access_token=")
						.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
						.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
						.concat("&city_id=")
						.concat(String.valueOf(PreferenceHelper.getInt(activity, "pref.city_id")))
						.concat("&interest_ids=")
						.concat("&page=").concat(String.valueOf(activity.page))
						.concat("&page_num=20");
				Log.i("ActionHomeActivity", "下一页，初始化，未登录所有url.." + maskToken(url));
				new AccessTokenFetcher(activity, url, new ActionHomeLoadCallback(activity));
			}
		}
	}

	/**
	 * A blank or all-space keyword only shows a toast. Otherwise search mode is turned on, the
	 * login flags are cleared, the keyboard is hidden and the category selection is removed. That
	 * removal means getSelectedInterestId returns 0 during the search.
	 */
	static void search(ActionHomeActivity activity) {
		String keyword = activity.searchEdit.getText().toString().trim();
		if (keyword != null && keyword.length() > 0) {
			activity.searchMode = true;
			activity.loggedInRequested = false;
			activity.loggedInFlag = false;
			KeyboardUtils.hideKeyboard(activity);
			activity.clearNavSelection();
			activity.loadActions();
		} else {
			ToastUtils.showInfo(activity, activity.getString(R.string.text_search));
		}
	}

	/**
	 * Shows a full-page retry prompt after the category list fails to load. Both panels are
	 * hidden.
	 */
	static void showTypeRetry(ActionHomeActivity activity) {
		activity.navigationPanel.setVisibility(View.GONE);
		activity.contentPanel.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// The leading "a" is only a placeholder: the ImageSpan over characters 0 to 1 draws the
		// refresh icon in its place. setBounds gives the drawable the size that ImageSpan needs to
		// lay it out.
		SpannableString retryText = new SpannableString("a请点击重试");
		Drawable drawable = activity.resources.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		retryText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(retryText);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingText.setOnClickListener(new ActionHomeRefreshClickListener(activity));
	}

	/**
	 * Same retry prompt as showTypeRetry, but it covers only the list area and keeps the nav bar
	 * visible. Its click listener is ActionHomeListRetryClickListener.
	 */
	static void showListRetry(ActionHomeActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.listLoadingImage.setVisibility(View.GONE);
		SpannableString retryText = new SpannableString("a请点击重试");
		Drawable drawable = activity.resources.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		retryText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.listLoadingText.setText(retryText);
		activity.listLoadingText.setVisibility(View.VISIBLE);
		activity.listLoadingText.setOnClickListener(new ActionHomeListRetryClickListener(activity));
	}

	/**
	 * Left empty: views are bound and listeners set in initData.
	 */
	@Override
	public final void initViews() {

	}

	@Override
	public final void initData() {
		// Must run first: every findViewById below and the pre-draw listeners depend on this
		// layout being set.
		setContentView(R.layout.activity_action_home);

		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		leftNavButton = (ImageButton) findViewById(R.id.btn_left_nav_actionhome);
		rightNavButton = (ImageButton) findViewById(R.id.btn_right_nav_actionhome);
		navScrollView = (HorizontalScrollView) findViewById(R.id.scrollView_nav_actionhome);
		navContainer = (LinearLayout) findViewById(R.id.typelist_nav_actionhome);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		listLoadingImage = (ImageView) findViewById(R.id.image_loading_listview);
		listLoadingText = (TextView) findViewById(R.id.text_loading_listview);
		navigationPanel = (RelativeLayout) findViewById(R.id.navigation);
		contentPanel = (RelativeLayout) findViewById(R.id.contentpanel);
		searchEdit = (EditText) findViewById(R.id.edit_search_district);
		searchButton = (Button) findViewById(R.id.btn_search_district);
		listView = (ListView) findViewById(R.id.listview_actionhome);

		resources = getResources();
		layoutInflater = getLayoutInflater();
		imageUrlPrefix = PreferenceHelper.getString(this, "pref.host_url_image_prefix",
				"http://images.example/");

		DisplayMetrics m = DisplayUtil.getDisplayMetrics(this);
		// Full display width in pixels; initNavButtons uses it for the scroll threshold and the
		// overflow check.
		screenWidth = m.widthPixels;

		titleText.setText(getString(R.string.text_actionhome));
		// The same ActionHomeTitleClickListener type handles the back, option and search buttons.
		backButton.setOnClickListener(new ActionHomeTitleClickListener(this));

		optionButton.setText(getString(R.string.text_actionhome_lanuch));
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(new ActionHomeTitleClickListener(this));

		// Registers this activity so that onPreDraw starts the loading animations when these views
		// are about to draw.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		listLoadingImage.getViewTreeObserver().addOnPreDrawListener(this);

		searchEdit.setOnEditorActionListener(new ActionHomeSearchListener(this));

		// Starts the category request while the page loading indicator is shown; the remaining
		// listeners and receivers are set up after it.
		loadInterestTypes();

		searchButton.setOnClickListener(new ActionHomeTitleClickListener(this));

		ImageButton btnBottomFriend = (ImageButton) findViewById(R.id.btn_bottom_friend);
		ImageButton btnBottomMessage = (ImageButton) findViewById(R.id.btn_bottom_message);
		ImageButton btnBottomIndex = (ImageButton) findViewById(R.id.btn_bottom_index);
		ImageButton btnBottomMyAction = (ImageButton) findViewById(R.id.btn_bottom_my_action);
		ImageButton btnBottomSetting = (ImageButton) findViewById(R.id.btn_bottom_setting);
		// Each bottom button gets its own listener instance.
		btnBottomFriend.setOnClickListener(new ActionHomeBottomClickListener(this));
		btnBottomMessage.setOnClickListener(new ActionHomeBottomClickListener(this));
		btnBottomIndex.setOnClickListener(new ActionHomeBottomClickListener(this));
		btnBottomMyAction.setOnClickListener(new ActionHomeBottomClickListener(this));
		btnBottomSetting.setOnClickListener(new ActionHomeBottomClickListener(this));

		// 设置变化广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norlanix.nBJ.broadcastreceiver.SettingChangeReceiver");
		// Each receiver is kept in a field so that onDestroy can unregister it.
		this.settingReceiver = new ActionHomeSettingChangeReceiver(this);
		registerReceiver(this.settingReceiver, filter);

		// 登录状态变化广播
		IntentFilter filterLoginStatus = new IntentFilter();
		filterLoginStatus.addAction("com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver");
		this.loginStatusReceiver = new ActionHomeLoginStatusReceiver(this);
		registerReceiver(this.loginStatusReceiver, filterLoginStatus);

		// 活动变化广播
		IntentFilter filterActionChange = new IntentFilter();
		filterActionChange.addAction("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver");
		this.actionChangeReceiver = new ActionHomeChangeReceiver(this);
		registerReceiver(this.actionChangeReceiver, filterActionChange);
	}

	@Override
	public final void bindListeners() {

	}

	@Override
	public final void onBackPressedAction() {
		// Returns RESULT_OK to the activity that started this one before closing.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Shows the page loading state and hides both panels. With a network connection it requests
	 * the interest list for the stored city, with get_for=user, and hands the result to
	 * ActionHomeTypeCallback. Without one it shows the no-network text, falling back to
	 * text_nocontent if that string is empty.
	 */
	final void loadInterestTypes() {
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		loadingText.setVisibility(View.VISIBLE);
		navigationPanel.setVisibility(View.GONE);
		contentPanel.setVisibility(View.GONE);

		if (hasNetwork) {
			String showTypeUrl = API_URL.concat("/v1/interest/list_interest")
					.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
					.concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
					.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(this, "pref.city_id")))
					.concat("&get_for=user");
			Log.i("ActionHomeActivity", "请求类型信息url.." + maskToken(showTypeUrl));
			new AccessTokenFetcher(this, showTypeUrl, new ActionHomeTypeCallback(this));
		} else {
			String noNetworkContent = getString(R.string.text_nonetwork);
			navigationPanel.setVisibility(View.GONE);
			contentPanel.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);
			if (noNetworkContent != null && noNetworkContent.length() > 0) {
				loadingText.setText(noNetworkContent);
			} else {
				loadingText.setText(getString(R.string.text_nocontent));
			}
			loadingText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null or empty page changes nothing. When actionList is null or empty it is replaced by a
	 * new list before the items are added.
	 */
	private void appendActions(ArrayList<ActionPo> newActions) {
		if ((newActions != null) && (newActions.size() > 0)) {
			if ((actionList == null) || (actionList.size() == 0)) {
				actionList = new ArrayList<ActionPo>();
			}
			actionList.addAll(newActions);
		}
	}

	/**
	 * Same rule as appendActions. Replacing an empty actionMapList with a new list is what lets
	 * showActions build a fresh adapter after each reload.
	 */
	final void appendMapList(ArrayList<HashMap<String, Object>> newMaps) {
		if ((newMaps != null) && (newMaps.size() > 0)) {
			if ((actionMapList == null) || (actionMapList.size() == 0)) {
				actionMapList = new ArrayList<HashMap<String, Object>>();
			}
			actionMapList.addAll(newMaps);
		}
	}

	/**
	 * Starts a fresh load. It clears both item lists, resets page to 1 and pageLoaded to "1", and
	 * shows the list's loading state before choosing a request.
	 */
	final void loadActions() {
		if (actionList != null) {
			actionList.clear();
		}
		if (actionMapList != null) {
			actionMapList.clear();
		}
		page = 1;
		pageLoaded = "1";
		// The footer is added only once; later reloads reuse it. Adding it here, before
		// showActions sets an adapter, matters because ListView before API 19 rejects
		// addFooterView after setAdapter.
		if (listView.getFooterViewsCount() == 0) {
			View footer = layoutInflater.inflate(R.layout.view_footer_listview, null);
			ImageView footerLoading = (ImageView) footer.findViewById(R.id.progressbar_footer);
			footerLoading.getViewTreeObserver().addOnPreDrawListener(this);
			this.footerView = footer;
			listView.addFooterView(footerView);
		}
		HandlerUtil.sendMessage(loadHandler, 15);
		listLoadingImage.setVisibility(View.VISIBLE);
		listLoadingText.setText(resources.getString(R.string.text_loading));
		listLoadingText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		String url = null;
		if (hasNetwork) {
			// Search takes priority over a selected category. search clears the selection, and
			// selectNav clears searchMode, so normally only one of the two applies.
			if (searchMode) {
				url = API_URL.concat("/v1/event/search_by_keyword")
						.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
						.concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
						.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(this, "pref.city_id")))
						.concat("&keyword=").concat(URLEncoder.encode(searchEdit.getText().toString().trim()))
						.concat("&page=").concat(String.valueOf(page))
						.concat("&page_num=20");
				Log.i("ActionHomeActivity", "搜索初始化url.." + maskToken(url));
				new AccessTokenFetcher(this, url, new ActionHomeSearchInitCallback(this));
			} else if (getSelectedInterestId() > 0) {
				url = API_URL.concat("/v1/event/search")
						.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
						.concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
						.concat("&city_id=").concat(String.valueOf(PreferenceHelper.getInt(this, "pref.city_id")))
						.concat("&interest_ids=").concat(String.valueOf(getSelectedInterestId()))
						.concat("&page=").concat(String.valueOf(page))
						.concat("&page_num=20");
				Log.i("ActionHomeActivity", "按类型url.." + maskToken(url));
				new AccessTokenFetcher(this, url, new ActionHomeCategoryCallback(this));
			} else {
				// With no category and no search, a stored login account leads to the user/show
				// request for the stored user id instead of an event list;
				// ActionHomeInterestCallback gets the response. Otherwise every event in the city
				// is requested with an empty interest_ids.
				String userName = PreferenceHelper.getStringOrEmpty(this, "pref.login_account");
				if ((userName != null) && (userName.length() > 0)) {
					Log.i("ActionHomeActivity", "用户登录了..");
					loggedInRequested = true;
					loggedInFlag = true;
					url = API_URL.concat("/v1/user/show")
							.concat("?access_token=")
							.concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
							.concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
							.concat("&uid=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.login_userid"));
					Log.i("ActionHomeActivity", "请求用户的兴趣url.." + maskToken(url));
					new AccessTokenFetcher(this, url, new ActionHomeInterestCallback(this));
				} else {
					loggedInRequested = true;
					loggedInFlag = false;
					url = API_URL.concat("/v1/event/search")
							.concat("?access_token=")
							.concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
							.concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
							.concat("&city_id=")
							.concat(String.valueOf(PreferenceHelper.getInt(this, "pref.city_id")))
							.concat("&interest_ids=")
							.concat("&page=").concat(String.valueOf(page))
							.concat("&page_num=20");
					Log.i("ActionHomeActivity", "初始化没有登录，请求url.." + maskToken(url));
					new AccessTokenFetcher(this, url, new ActionHomeUnloggedCallback(this));
				}
			}
		} else {
			showEmptyText(getString(R.string.text_nonetwork));
		}
	}

	/**
	 * Hides the list and its spinner and shows the given text. A null or empty text falls back to
	 * text_nocontent, which is what showActions passes for an empty page.
	 */
	private void showEmptyText(String noNetworkContent) {
		listView.setVisibility(View.GONE);
		listLoadingImage.setVisibility(View.GONE);
		if (noNetworkContent != null && noNetworkContent.length() > 0) {
			listLoadingText.setText(noNetworkContent);
		} else {
			listLoadingText.setText(getString(R.string.text_nocontent));
		}
		listLoadingText.setVisibility(View.VISIBLE);
	}

	final void setScrollListener() {
		// Binds a new ActionHomeScrollListener each time a page has been shown.
		listView.setOnScrollListener(new ActionHomeScrollListener(this));
	}

	/**
	 * Has no effect unless the nav bar overflows. The left arrow shows once scrollX reaches
	 * maxScrollX. The right arrow hides when the remaining width is under twice maxScrollX.
	 * Example: total width 819, scrollX 468, maxScrollX 335: 468 ≥ 335 shows the left arrow; |819
	 * - 468| = 351 < 670 hides the right one.
	 */
	final void updateNavArrows(double scrollX, double maxScrollX) {
		if (hasNavOverflow) {
			if (scrollX >= maxScrollX) {
				leftNavButton.setVisibility(View.VISIBLE);
			} else {
				leftNavButton.setVisibility(View.INVISIBLE);
			}
			double totalWidth = 0;
			int navChildCount = navContainer.getChildCount();
			if (navChildCount > 0) {
				for (int i = 0; i < navChildCount; i++) {
					totalWidth += (double) navContainer.getChildAt(i).getMeasuredWidth();
				}
			}
			if (Math.abs(totalWidth - scrollX) < 2d * maxScrollX) {
				rightNavButton.setVisibility(View.INVISIBLE);
			} else {
				rightNavButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Starts one DownloadThread per non-empty image path: linkUrl for the normal image, summary
	 * for the selected one. Nothing runs if the storage path is null or there are no interests.
	 * Each tag names the button index and the state ("_nor" or "_on"), and results go to
	 * navImageHandler.
	 */
	final void loadNavImages() {
		String sdCardPath = StorageUtils.getSdCardPathOrWarn(this, null);
		if (sdCardPath != null && interestList != null && interestList.size() > 0) {
			for (int i = 0; i < interestList.size(); i++) {
				InterestingPo interest = interestList.get(i);
				String linkImage = interest.getLinkUrl();
				if (linkImage != null && linkImage.length() > 0) {
					// Example: "icons/music.png" gives leftPath "icons/", fileName "music.png" and
					// name "music". The file is saved under the storage path plus imageDirectory
					// plus "icons/". A path with no dot keeps the whole file name, and one with no
					// slash gets an empty leftPath.
					String leftPath = linkImage.substring(0, linkImage.lastIndexOf("/") + 1);
					String fileName = linkImage.substring(linkImage.lastIndexOf("/") + 1);
					String name = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
					String dir = sdCardPath.concat(imageDirectory).concat(leftPath);
					new DownloadThread(imageUrlPrefix.concat(linkImage), dir, name, navImageHandler, "navbutton_" + i
							+ "_nor", hasNetwork).start();
				}
				String selectedImage = interest.getSummary();
				if (selectedImage != null && selectedImage.length() > 0) {
					String leftPath = selectedImage.substring(0, selectedImage.lastIndexOf("/") + 1);
					String fileName = selectedImage.substring(selectedImage.lastIndexOf("/") + 1);
					String name = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
					String dir = sdCardPath.concat(imageDirectory).concat(leftPath);

					new DownloadThread(imageUrlPrefix.concat(selectedImage), dir, name, navImageHandler, "navbutton_" + i
							+ "_on", hasNetwork).start();
				}
			}
		}
	}

	/**
	 * Returns the interest id of the first selected nav button, relying on child i matching
	 * interestList.get(i). It returns 0 when there are no buttons or none is selected. Callers
	 * treat only values above 0 as a category, so an id of 0 or below acts like no selection.
	 */
	final int getSelectedInterestId() {
		int result = 0;
		int navChildCount = navContainer.getChildCount();
		if (navChildCount > 0) {
			for (int i = 0; i < navChildCount; i++) {
				View navChildView = navContainer.getChildAt(i);
				Button navButton = (Button) navChildView.findViewById(R.id.button_nav_button);
				boolean navButtonSelected = navButton.isSelected();
				if (navButtonSelected) {
					result = interestList.get(i).getInterestingId();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Deselects every nav button. After this, getSelectedInterestId returns 0 until a button is
	 * selected again.
	 */
	final void clearNavSelection() {
		int navChildCount = navContainer.getChildCount();
		if (navChildCount > 0) {
			for (int i = 0; i < navChildCount; i++) {
				View navChildView = navContainer.getChildAt(i);
				Button navButton = (Button) navChildView.findViewById(R.id.button_nav_button);
				boolean navButtonSelected = navButton.isSelected();
				if (navButtonSelected) {
					navButton.setSelected(false);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果点击底部图标菜单返回
		if (4 == requestCode && 1 == resultCode) {
			int buttonId = data.getIntExtra("button_id", 0);
			selectIcon(buttonId);
		}
	}

	// 根据buttonId进入相应的Activity
	private void selectIcon(int buttonId) {
		// The title bar option button opens LanuchActionActivity with request code 8; the listed
		// bottom buttons open their screens with code 1. btn_bottom_index has no case, so it falls
		// to default and starts nothing.
		switch (buttonId) {
		case R.id.btn_option_titlebar:
			NavigationUtils.startActivityForResult(this, LanuchActionActivity.class, 8);
			break;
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
     // Each null check skips a receiver that initData did not reach.
     if (this.settingReceiver != null) {
            this.unregisterReceiver(this.settingReceiver);
        }
     if (this.loginStatusReceiver != null){
         this.unregisterReceiver(this.loginStatusReceiver);
     }
     if (this.actionChangeReceiver != null) {
         this.unregisterReceiver(this.actionChangeReceiver);
     }
     
	}

	/**
	 * Assumes each of these backgrounds is an AnimationDrawable; any other drawable makes the cast
	 * throw. Returning true lets the pending draw go ahead.
	 */
	@Override
	public boolean onPreDraw() {
		AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimationDrawable.start();
		AnimationDrawable listLoadingAnimationDrawable = (AnimationDrawable) listLoadingImage.getBackground();
		listLoadingAnimationDrawable.start();
		if (footerView != null) {
			((AnimationDrawable) footerView.findViewById(R.id.progressbar_footer).getBackground()).start();
		}
		return true;
	}

}
