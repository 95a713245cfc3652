/*
 * Lists users of the city stored in preferences who can be added as friends, twenty per page, and
 * sends one batch friend request for the users the viewer ticks. initData wires the views and
 * calls loadUsers, which resets the lists, shows the loading state and sends a search request
 * through AccessTokenFetcher. The static helpers parseUsers, showUsers, showRetry, loadPage and
 * addSelectedFriends take the activity as an argument, so other classes in the package can drive
 * it. showUsers turns parsed UserInfoPo objects into adapter rows, binds a new InviteFriendAdapter
 * and starts avatar downloads. loadUsers sets the loading flag, and showUsers clears it after
 * advancing pageIndex.
 */
package com.norlanix.nBJ.friend;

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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.broadcastreceiver.CityChangeReceiver;
import com.norlanix.nBJ.dao.CityDao;
import com.norlanix.nBJ.action.adapter.InviteFriendAdapter;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.CityPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加好友界面，按当前城市列出可添加的用户
 * 
 */
public class AddFriendActivity extends BaseActivity implements
		ViewTreeObserver.OnPreDrawListener {
	Button backButton;
	TextView titleText;
	LinearLayout titleContainer;
	ImageView titleNavIcon;
	Button optionButton;
	Button changeButton;
	ListView listView;
	ImageView loadingImage;
	TextView loadingText;
	CheckBox allCheckBox;
	RelativeLayout optionLayout;

	Resources resources;
	LayoutInflater inflater;
	String imagePrefix;
	/**
	 * Counts the pages shown so far. loadUsers is first called with pageIndex + 1, so the first
	 * request asks for page 1, and showUsers increments the counter after each response.
	 */
	int pageIndex = 0;
	/**
	 * fetchedUsers holds the parsed UserInfoPo objects and displayUsers the HashMap rows built
	 * from them for the adapter; loadUsers clears both before each request.
	 */
	ArrayList fetchedUsers;
	ArrayList displayUsers;
	CityDao cityStore;
	/**
	 * loading stays true while a request is pending, so a second loadUsers call returns at once.
	 * noMoreData is set when a page returns fewer than 20 users.
	 */
	boolean loading = false;
	boolean noMoreData = false;
	InviteFriendAdapter adapter;
	/**
	 * avatarHandler is passed to each DownloadThread along with the user id, and HandlerUtil posts
	 * numbered messages to both handlers.
	 */
	Handler mainHandler = new AddFriendHandler(this);
	Handler avatarHandler = new AddFriendImageHandler(this);
	CityChangeReceiver cityChangeReceiver;

	@Override
	public final void initViews() {
		;
	}

	@Override
	public final void initData() {
		// All view lookup and listener wiring happens here; initViews and bindListeners have empty
		// bodies.
		setContentView(R.layout.activity_addfriend);
		// 设置标题
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		titleContainer = (LinearLayout) findViewById(R.id.container_titlebar);
		titleNavIcon = (ImageView) findViewById(R.id.navdown_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		changeButton = (Button) findViewById(R.id.btn_change_addfriendactivity);
		listView = (ListView) findViewById(R.id.listview_addfriendactivity);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		allCheckBox = (CheckBox) findViewById(R.id.allcheckbox_addfriendactivity);
		optionLayout = (RelativeLayout) findViewById(R.id.optionLayout);
		resources = getResources();
		inflater = getLayoutInflater();

		// Avatar paths from the server are appended to this prefix to form the download URLs.
		imagePrefix = PreferenceHelper
				.getString(this, "pref.host_url_image_prefix",
						"http://images.example/");
		cityStore = new CityDao();

		backButton.setOnClickListener(new AddFriendClickListener(this));
		titleText.setText(PreferenceHelper.getString(this,
				"prefcity_name", "北京"));
		titleNavIcon.setVisibility(View.VISIBLE);
		optionButton.setText("加为好友");
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(new AddFriendClickListener(this));
		changeButton.setOnClickListener(new AddFriendClickListener(this));
		// The pre-draw registration lets onPreDraw start the loading animation when the view is
		// about to draw.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);

		loadUsers(pageIndex + 1);

		allCheckBox.setOnClickListener(new AddFriendClickListener(this));
		optionLayout.setOnClickListener(new AddFriendClickListener(this));
	}

	/**
	 * Returns at once if a request is already pending. Otherwise it resets the selection and
	 * lists, switches to the loading state, and then either sends the search or, when offline,
	 * releases the flag and shows the no-network notice.
	 */
	private void loadUsers(int page) {
		if (loading) {
			return;
		} else {
			loading = true;
		}

		// Clears both the selected and the checked state so the select-all box starts unticked for
		// the new list.
		allCheckBox.setSelected(false);
		allCheckBox.setChecked(false);
		// Both lists stay null until the first showUsers call, hence the null checks. Clearing
		// them here means each loaded page replaces the previous one instead of extending it.
		if (displayUsers != null) {
			displayUsers.clear();
		}

		if (fetchedUsers != null) {
			fetchedUsers.clear();
		}

		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		optionLayout.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);

		// Asks for 20 users of the stored city id on the given page, excluding the logged-in user
		// id and existing friends. getStringOrEmpty gives an empty parameter, not null, when no
		// token is stored.
		if (hasNetwork) {
			// 加载同城用户数据
			String url = "https://api.example/api.php"
					.concat("/v1/search/user")
					.concat("?access_token=")
					.concat(
							PreferenceHelper.getStringOrEmpty(this,
									"pref.access_token"))
					.concat("&vvid=android_")
					.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
					.concat("&city_id=")
					.concat(
							PreferenceHelper.getInt(this,
									"pref.city_id") + "")
					.concat("&exclude_user_ids=")
					.concat(
							PreferenceHelper.getStringOrEmpty(this,
									"pref.login_userid"))
					.concat("&page=").concat(page + "")
					.concat("&page_num=20").concat("&is_exclude_friend=1");
			// The regex masks the token value up to the next &, so access_token=abc&vvid=... is
			// logged as access_token=***&vvid=....
			Log.i("AddFriendActivity", "url.."
					+ url.replaceAll("access_token=[^&]*", "access_token=***"));

			new AccessTokenFetcher(this, url,
					new AddFriendListCallback(this));
		} else {
			// No reply will come to release the flag, so it is reset here; without this, every
			// later loadUsers call would return immediately.
			loading = false;
			showNotice(getString(R.string.text_nonetwork));
		}

	}

	/**
	 * A null or empty notice falls back to the generic no-content string.
	 */
	private void showNotice(String notice) {
		optionLayout.setVisibility(View.GONE);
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
	 * Starts the frame animation on each pre-draw and returns true so drawing goes ahead. The
	 * loading image's background must be an AnimationDrawable, or the cast throws.
	 */
	@Override
	public boolean onPreDraw() {
		((AnimationDrawable) loadingImage.getBackground()).start();
		return true;
	}

	@Override
	public final void bindListeners() {
		;
	}

	/**
	 * Finishes with RESULT_OK so the calling screen receives a result.
	 */
	@Override
	public final void onBackPressedAction() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Splits each avatar path at its last slash and last dot. For example, "a/b/c.jpg" gives dir
	 * "a/b/" and name "c", while "pic" gives dir "" and name "pic". The file is saved under the SD
	 * card path plus imageDirectory plus dir. A user with no avatar gets message 5 posted with
	 * their id instead of a download. Returns early when there is no SD card path or no users.
	 */
	private void downloadAvatars(ArrayList newUsers) {
		String sdpath = StorageUtils.getSdCardPathOrWarn(this, null);

		if (sdpath == null || newUsers == null || newUsers.size() <= 0) {
			return;
		}

		String avatar;
		UserInfoPo user;
		for (int i = 0; i < newUsers.size(); i++) {
			user = (UserInfoPo) newUsers.get(i);
			avatar = user.getPhone();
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
	 * Builds one map per user under InviteFriendAdapter.keys. Keys 0 and 5 both carry the user id,
	 * keys 1 and 4 are empty strings, and key 2 gets the value parsed from the nickname field.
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

			map.put(InviteFriendAdapter.keys[0], user.getUserId());
			map.put(InviteFriendAdapter.keys[1], "");
			map.put(InviteFriendAdapter.keys[2], user.getAvatarUrl());

			des = new StringBuffer();
			// The gender code is held in the realName field: "1" adds 男, "2" adds 女, and any other
			// value adds nothing.
			if ("1".equals(user.getRealName())) {
				des.append("男 ");
			} else if ("2".equals(user.getRealName())) {
				des.append("女 ");
			}
			// The city comes from the stored city id rather than from the user, so every row names
			// the same city. If the stored city is 北京, a user with gender "1" reads "男 北京".
			city = cityStore.findById(PreferenceHelper.getInt(this,
					"pref.city_id"));
			if (city != null) {
				des.append(city.getName());
			}
			map.put(InviteFriendAdapter.keys[3], des.toString());

			map.put(InviteFriendAdapter.keys[4], "");
			map.put(InviteFriendAdapter.keys[5], user.getUserId());

			data.add(map);
		}

		return data;
	}

	// 解析接口返回的用户列表
	static ArrayList parseUsers(JSONArray array) throws JSONException {
		// Each key is read with getString, which throws JSONException when the key is absent, so
		// one bad entry aborts the page. A null or empty array yields an empty list. Values go
		// into differently named setters: nickname into avatarUrl, gender into realName, and the
		// avatar path into phone.
		ArrayList users = new ArrayList();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				UserInfoPo user = new UserInfoPo();
				user.setUserId(json.getString("id"));
				user.setAvatarUrl(json.getString("nickname"));
				user.setIdCard(json.getString("interest"));
				user.setRealName(json.getString("gender"));
				user.setDistrict(json.getString("join_event_num"));
				user.setCity(json.getString("create_event_num"));
				user.setPhone(json.getString("avatar"));
				user.setEmail(json.getString("signature"));
				users.add(user);
			}
			return users;
		}
		return users;
	}

	// 批量添加选中的用户为好友
	static void addSelectedFriends(AddFriendActivity activity) {
		// Joins the checked ids with commas (ids "12" and "34" give f_uids=12,34) and sends a
		// single add_batch request behind a progress dialog. With no adapter or nothing checked,
		// it posts message 11 with a prompt to pick friends instead.
		if (activity.adapter != null
				&& activity.adapter.getCheckedIds().size() != 0) {
			activity.showProgress("正在申请添加好友, 请稍等...");
			ArrayList ids = activity.adapter.getCheckedIds();
			StringBuffer buffer = new StringBuffer();
			if (ids != null && ids.size() > 0) {
				for (int i = 0; i < ids.size(); i++) {
					if (i == 0) {
						buffer.append((String) ids.get(i));
					} else {
						buffer.append(",").append((String) ids.get(i));
					}
				}
			}
			String url = "https://api.example/api.php"
					.concat("/v1/member/friend/add_batch")
					.concat("?access_token=")
					.concat(
							PreferenceHelper.getStringOrEmpty(activity,
									"pref.access_token"))
					.concat("&vvid=android_")
					.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
					.concat("&f_uids=").concat(buffer.toString());
			Log.i("AddFriendActivity", "批量添加好友url.."
					+ url.replaceAll("access_token=[^&]*", "access_token=***"));
			new AccessTokenFetcher(activity, url,
					new AddFriendRequestCallback(activity));
		} else {
			HandlerUtil.sendMessage(activity.mainHandler, 11, "请选择好友! ");
		}
	}

	/**
	 * Gives other classes a way to call the private loadUsers, so they also pass through its
	 * loading guard.
	 */
	static void loadPage(AddFriendActivity activity, int page) {
		activity.loadUsers(page);
	}

	// 显示一页用户并开始下载头像
	static void showUsers(AddFriendActivity activity, ArrayList users) {
		// A non-empty page is added to both lists, a new adapter is bound, and the list and option
		// bar are shown before avatar downloads start. An empty or null page shows the no-content
		// notice.
		if (users != null && users.size() > 0) {
			if (activity.fetchedUsers == null
					|| activity.fetchedUsers.size() == 0) {
				activity.fetchedUsers = new ArrayList();
			}
			activity.fetchedUsers.addAll(users);

			ArrayList data = activity.buildAdapterData(users);
			if (data != null && data.size() > 0) {
				if (activity.displayUsers == null
						|| activity.displayUsers.size() == 0) {
					activity.displayUsers = new ArrayList();
				}
				activity.displayUsers.addAll(data);
			}
			activity.adapter = new InviteFriendAdapter(activity,
					activity.displayUsers);
			activity.listView.setAdapter(activity.adapter);
			activity.optionLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.loadingImage.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);
			activity.listView.setOnItemClickListener(new AddFriendItemClickListener(
					activity));
			activity.downloadAvatars(users);
		} else {
			activity.showNotice(null);
		}
		// Runs for empty pages too, so the counter advances and the loading flag is released
		// either way. A null page or one with fewer than 20 users marks the end of the data.
		activity.pageIndex++;
		activity.loading = false;
		if (users == null || users.size() < 20) {
			activity.noMoreData = true;
		}
	}

	/**
	 * Replaces the list with a tappable retry message; the retry listener is attached to the
	 * loading text itself.
	 */
	static void showRetry(AddFriendActivity activity) {
		activity.optionLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// 首字符替换为刷新图标
		SpannableString text = new SpannableString("a请点击重试");
		// The ImageSpan covers index 0 only, so the placeholder character a is drawn as the
		// refresh icon. setBounds gives the drawable its intrinsic size, which ImageSpan needs in
		// order to draw it.
		Drawable drawable = activity.resources
				.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(text);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingText.setOnClickListener(new AddFriendRetryClickListener(
				activity));
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
	 * it is called only when one has been set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cityChangeReceiver != null) {
			unregisterReceiver(cityChangeReceiver);
		}

	}
}
