/*
 * Shows one event's detail screen. The event id comes from the launching intent, and the event's
 * details and its participant list are requested over HTTP through AccessTokenFetcher. The views
 * are then filled from ActionPo and UserInfoPo objects. initViews must run before initData,
 * because initData binds every view and at once calls loadActionDetail, which sends actionId. The
 * static helpers take the activity as an argument and work on its view fields, switching between a
 * loading state, an error or retry state and the filled content. Avatars are fetched on
 * DownloadThread workers that report to the two handlers, and the logged-in user id decides which
 * of the join, invite and delete controls appear.
 */
package com.norlanix.activity.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.dao.CityDao;
import com.norlanix.app.friend.adapter.FriendListAdapter;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.ActionPo;
import com.norlanix.mimigo.model.CityPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DateUtils;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionDetailActivity extends BaseActivity implements
		ViewTreeObserver.OnPreDrawListener {
	Button backButton;
	Button optionButton;
	TextView titleText;
	LinearLayout contentPanel;
	RelativeLayout userInfoLayout;
	ImageView userFaceImage;
	TextView userNameText;
	TextView startCountText;
	ImageButton shareButton;
	TextView actionTitleText;
	TextView typeText;
	TextView addressText;
	TextView timeText;
	TextView payTypeText;
	TextView infoText;
	Button seeAddressButton;
	View joinDivider;
	ImageView joinLoadingImage;
	TextView joinLoadingText;
	TextView joinCountText;
	ListView joinListView;
	ImageView loadingImage;
	TextView loadingText;
	RelativeLayout inviteLayout;
	ImageButton inviteFriendButton;
	ImageButton inviteContactButton;
	Button deleteButton;
	ScrollView scrollContainer;
	Resources resources;

	/**
	 * Row maps built by buildJoinItems from joinUsers and handed to joinAdapter; each entry is
	 * replaced whenever showJoinUsers finds participants.
	 */
	ArrayList joinItems;
	/**
	 * UserInfoPo entries of the participants, read by hasJoined, buildJoinItems and
	 * downloadJoinAvatars; null or empty counts as nobody joined.
	 */
	ArrayList joinUsers;
	FriendListAdapter joinAdapter;

	CityDao cityManager;
	ActionPo actionInfo;
	String imagePrefixUrl;
	/**
	 * Pixel height of one participant row, read from a dimension resource in initData and used to
	 * size the list in showJoinUsers.
	 */
	float itemHeight = 0.0f;
	/**
	 * Shown for the creator when the event carries no avatar path.
	 */
	int defaultImageRes = R.drawable.photo_image72;
	/**
	 * Filled from the "actionid" intent extra in initViews and stays empty when the extra is
	 * absent.
	 */
	String actionId = "";
	/**
	 * Receives the creator's avatar download (tagged with an empty string) and message 35 from
	 * onActivityResult.
	 */
	Handler joinResultHandler = new ActionDetailHandler(this);
	/**
	 * Receives one result per participant avatar, tagged with that user's id, or message 5 when
	 * the participant has no avatar path.
	 */
	Handler avatarHandler = new ActionDetailAvatarHandler(this);

	/**
	 * Turns the participant array into UserInfoPo objects, returning an empty list for a null or
	 * empty array; a missing key or a non-numeric "join_time" or "city_id" throws JSONException
	 * and stops the whole parse.
	 */
	static ArrayList parseJoinUsers(JSONArray array) throws JSONException {
		ArrayList list = new ArrayList();

		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				UserInfoPo infoItem = new UserInfoPo();
				// The setters are used as slots: "nickname" goes to the avatar-url slot, "gender"
				// to the real-name slot, "avatar" to the phone slot and "city_id" to the gender
				// slot. buildJoinItems and downloadJoinAvatars read them back through the same
				// getters, so both sides must change together.
				infoItem.setUserId(jsonObject.getString("id"));
				infoItem.setAvatarUrl(jsonObject.getString("nickname"));
				infoItem.setLevel(jsonObject.getInt("join_time"));
				infoItem.setRealName(jsonObject.getString("gender"));
				infoItem.setPhone(jsonObject.getString("avatar"));
				infoItem.setGender(jsonObject.getInt("city_id"));
				list.add(infoItem);
			}
		}

		return list;
	}

	/**
	 * Hides the content and the spinner and shows the message with a refresh icon in front; unlike
	 * showActionRetry it sets no click listener.
	 */
	static void showActionLoadError(ActionDetailActivity activity,
			String message) {
		activity.contentPanel.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);

		// the leading placeholder character is replaced by the refresh icon
		SpannableString text = new SpannableString("a" + message);
		Drawable drawable = activity.resources
				.getDrawable(R.drawable.image_refresh);
		// An ImageSpan draws nothing unless its drawable has bounds, so the intrinsic size is
		// applied first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(text);
		activity.loadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the participant section into its loading state, then requests up to 100 participants of
	 * actionId on a single page; ActionDetailListCallback receives the reply.
	 */
	static void loadJoinUsers(ActionDetailActivity activity) {
		activity.joinLoadingImage.setVisibility(View.VISIBLE);
		activity.joinLoadingText.setText(activity.resources
				.getString(R.string.text_loading));
		activity.joinLoadingText.setVisibility(View.VISIBLE);
		activity.joinListView.setVisibility(View.GONE);
		activity.joinDivider.setVisibility(View.GONE);

		StringBuffer url = new StringBuffer();
		url.append("https://api.service.example/api.php").append(
				"/v1/event/get_user_join_event");
		url.append("?access_token=").append(
				PreferenceHelper.getStringOrEmpty(activity,
						"pref.access_token"));
		url.append("&vvid=android_").append(
				AppUtil.getVersionName(activity, "com.norlanix.nBJ"));
		url.append("&event_id=").append(activity.actionId);
		url.append("&page=1").append("&page_num=100");

		// Only the part before "?" is logged, which keeps the access token out of the log.
		Log.i("ActionDetailActivity", "请求参加人员信息url.."
				+ url.substring(0, url.indexOf("?")));
		new AccessTokenFetcher(activity, url.toString(),
				new ActionDetailListCallback(activity));
	}

	/**
	 * Linear scan over joinUsers for a matching id; returns false when the list is null or empty.
	 */
	private boolean hasJoined(String userId) {
		boolean found;

		found = false;

		if (joinUsers != null && joinUsers.size() > 0) {
			for (int i = 0; i < joinUsers.size(); i++) {
				if (userId.equals(((UserInfoPo) joinUsers.get(i)).getUserId())) {
					found = true;
					break;
				}

			}
		}

		return found;
	}

	/**
	 * Writes the participant count, then either fills and sizes the list or shows the empty-list
	 * text, and finally decides whether the join button is offered.
	 */
	static void showJoinUsers(ActionDetailActivity activity) {
		// A null and an empty list both give a count of 0, so the header reads as zero people
		// rather than failing.
		int count = activity.joinUsers != null
				&& activity.joinUsers.size() > 0 ? activity.joinUsers.size()
				: 0;
		SpannableString text = new SpannableString("参加人员:  " + "【" + count
				+ "人】");
		// Only the label before the bracketed count is coloured; the span ends at the label's
		// length.
		text.setSpan(new ForegroundColorSpan(activity.getResources()
				.getColor(R.color.color_drakblue)), 0, "参加人员:  ".length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.joinCountText.setText(text);

		if (activity.joinUsers != null && activity.joinUsers.size() > 0) {
			activity.joinItems = activity.buildJoinItems();
			activity.joinAdapter = new FriendListAdapter(activity,
					activity.joinItems);
			activity.joinListView.setAdapter(activity.joinAdapter);
			activity.scrollContainer.scrollTo(0, 0);

			// the list sits inside a scroll view, so it gets the full height of its rows
			ViewGroup.LayoutParams layoutParams = activity.joinListView
					.getLayoutParams();
			// For example, a row height of 140 px and 3 participants give a list height of 420 px,
			// so every row shows without the list scrolling on its own.
			layoutParams.height = (int) (activity.itemHeight * activity.joinItems
					.size());
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			activity.joinListView.setLayoutParams(layoutParams);
			activity.joinListView.setVisibility(View.VISIBLE);
			activity.joinDivider.setVisibility(View.VISIBLE);
			activity.joinLoadingImage.setVisibility(View.GONE);
			activity.joinLoadingText.setVisibility(View.GONE);
			// Avatars are requested only after the adapter is set, so the handler results have
			// rows to update.
			activity.downloadJoinAvatars();
			activity.joinListView
					.setOnItemClickListener(new ActionDetailItemClickListener(
							activity));
		} else {
			activity.joinDivider.setVisibility(View.GONE);
			activity.joinListView.setVisibility(View.GONE);
			activity.joinLoadingImage.setVisibility(View.GONE);
			activity.joinLoadingText.setText(activity
					.getString(R.string.text_nocontent_joinlist));
			activity.joinLoadingText.setVisibility(View.VISIBLE);
		}

		String loginUserId = PreferenceHelper.getStringOrEmpty(activity,
				"pref.login_userid");

		// only other users who have not joined yet may join
		if (!activity.actionInfo.getLabel().equals(loginUserId)) {
			if (!activity.hasJoined(loginUserId)) {
				activity.optionButton.setText("我要参加");
				activity.optionButton.setVisibility(View.VISIBLE);
				activity.optionButton
						.setOnClickListener(new ActionDetailMenuClickListener(
								activity));
			} else {
				activity.optionButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Does nothing when actionInfo is null. Otherwise it fills the creator block and event fields,
	 * starts the creator's avatar download, wires the buttons and swaps the loading state for the
	 * content panel.
	 */
	static void showActionInfo(ActionDetailActivity activity) {
		if (activity.actionInfo != null) {
			activity.titleText.setText(activity.actionInfo.getUrl());

			String avatarUrl = activity.actionInfo.getTag();

			if (avatarUrl != null && avatarUrl.length() != 0) {
				activity.userFaceImage.setImageResource(R.drawable.load_90_90);

				// With no storage path, the placeholder set just above stays and no download
				// starts.
				String imagePathStored = StorageUtils.getSdCardPathOrWarn(
						activity, null);

				if (imagePathStored != null) {
					// For "a/b/face.jpg" this gives the folder "a/b/", the name "face.jpg" and
					// avatarImageExt "face". Without a "/", the folder is empty and the name is
					// the whole string; without a ".", the whole name is kept.
					String avatarImagePath = avatarUrl.substring(0,
							avatarUrl.lastIndexOf("/") + 1);
					String avatarImageName = avatarUrl.substring(avatarUrl
							.lastIndexOf("/") + 1);
					String avatarImageExt = avatarImageName.lastIndexOf(".") < 0 ? avatarImageName : avatarImageName.substring(0,
							avatarImageName.lastIndexOf("."));
					String avatarImageFolder = imagePathStored.concat(
							imageDirectory).concat(avatarImagePath);
					// The avatar path is relative, so it is joined to imagePrefixUrl; the result
					// goes to joinResultHandler with an empty tag.
					new DownloadThread(activity.imagePrefixUrl.concat(avatarUrl),
							avatarImageFolder, avatarImageExt,
							activity.joinResultHandler, "",
							activity.hasNetwork).start();
				}
			} else {
				activity.userFaceImage
						.setImageResource(activity.defaultImageRes);
			}

			activity.userNameText.setText(activity.actionInfo.getExtra());
			activity.startCountText.setText("发起活动次数: "
					+ activity.actionInfo.getRemark());
			activity.userInfoLayout
					.setOnClickListener(new ActionDetailMenuClickListener(
							activity));
			activity.actionTitleText.setText(activity.actionInfo.getUrl());
			activity.typeText.setText(activity.actionInfo.getCode());
			activity.addressText.setText(activity.actionInfo.getIconUrl());

			// the start time comes in seconds
			Date date = new Date(Long.parseLong(String.valueOf(activity.actionInfo
					.getType()) + "000"));
			activity.actionInfo.setName(DateUtils.formatDate(
					"yyyy/MM/dd HH:mm", date));
			activity.timeText.setText(activity.actionInfo.getName());
			activity.payTypeText.setText(activity.actionInfo.getDesc());
			activity.infoText.setText(activity.actionInfo.getTarget());

			// The view-address button is wired only when getCount is positive and is hidden
			// otherwise.
			if (activity.actionInfo.getCount() > 0) {
				activity.seeAddressButton
						.setOnClickListener(new ActionDetailMenuClickListener(
								activity));
			} else {
				activity.seeAddressButton.setVisibility(View.GONE);
			}

			// inviting and deleting are only offered to the creator
			if (!activity.actionInfo.getLabel().equals(
					PreferenceHelper.getStringOrEmpty(activity,
							"pref.login_userid"))) {
				activity.inviteLayout.setVisibility(View.GONE);
				activity.deleteButton.setVisibility(View.GONE);
			} else {
				activity.inviteFriendButton
						.setOnClickListener(new ActionDetailMenuClickListener(
								activity));
				activity.inviteContactButton
						.setOnClickListener(new ActionDetailMenuClickListener(
								activity));
				activity.deleteButton
						.setOnClickListener(new ActionDetailMenuClickListener(
								activity));
			}

			activity.loadingImage.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);
			activity.contentPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a progress dialog and sends a join request. Here the event id comes from
	 * actionInfo.getTitle() rather than actionId, so actionInfo must already be loaded;
	 * JoinActionCallback receives the reply.
	 */
	static void requestJoinAction(ActionDetailActivity activity) {
		activity.showProgress("正在请求参加活动, 请稍等...");

		StringBuffer url = new StringBuffer();
		url.append("https://api.service.example/api.php").append(
				"/v1/member/eventcenter/join_event");
		url.append("?access_token=").append(
				PreferenceHelper.getStringOrEmpty(activity,
						"pref.access_token"));
		url.append("&vvid=android_").append(
				AppUtil.getVersionName(activity, "com.norlanix.nBJ"));
		url.append("&event_id=").append(
				String.valueOf(activity.actionInfo.getTitle()));

		new AccessTokenFetcher(activity, url.toString(),
				new JoinActionCallback(activity));
	}

	/**
	 * Shows the main loading state, then either requests the event details for actionId, with
	 * ActionDetailLoadCallback receiving the reply, or, when offline, shows the no-network text in
	 * place of the content.
	 */
	final void loadActionDetail() {
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		loadingText.setVisibility(View.VISIBLE);
		contentPanel.setVisibility(View.GONE);

		if (hasNetwork) {
			StringBuffer url = new StringBuffer();
			url.append("https://api.service.example/api.php").append(
					"/v1/event/detail");
			url.append("?access_token=").append(
					PreferenceHelper.getStringOrEmpty(this,
							"pref.access_token"));
			url.append("&vvid=android_").append(
					AppUtil.getVersionName(this, "com.norlanix.nBJ"));
			url.append("&event_id=").append(actionId);

			Log.i("ActionDetailActivity", "请求活动信息url.."
					+ url.substring(0, url.indexOf("?")));
			new AccessTokenFetcher(this, url.toString(),
					new ActionDetailLoadCallback(this));
		} else {
			String errMsg = getString(R.string.text_nonetwork);
			contentPanel.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);

			// Falls back to the generic no-content text if the no-network string resolves to
			// empty.
			if (errMsg != null && errMsg.length() > 0) {
				loadingText.setText(errMsg);
			} else {
				loadingText.setText(getString(R.string.text_nocontent));
			}

			loadingText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The message quotes the creator name and the event title from actionInfo. The positive button
	 * goes to ActionDetailLoginDialogListener and the negative one to DismissDialogListener.
	 */
	static void showJoinConfirmDialog(ActionDetailActivity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("确认信息")
				.setMessage(
						"\t\t你确定参加由\"" + activity.actionInfo.getExtra()
								+ "\"发起" + activity.actionInfo.getUrl()
								+ "吗？点击【确定】按钮参加活动，点击【取消】按钮返回活动选择。")
				.setPositiveButton("确定",
						new ActionDetailLoginDialogListener(activity))
				.setNegativeButton("放弃", new DismissDialogListener(activity))
				.show();
	}

	/**
	 * Starts one DownloadThread per participant that has an avatar path. Each thread is tagged
	 * with the user id so avatarHandler can match the result to its row. Nothing starts when there
	 * is no storage path or no participants.
	 */
	final void downloadJoinAvatars() {
		final String imagePathStored;

		imagePathStored = StorageUtils.getSdCardPathOrWarn(this, null);

		if (imagePathStored != null && joinUsers != null
				&& joinUsers.size() > 0) {
			UserInfoPo infoItem;
			String avatarUrl;
			String avatarImagePath;
			String avatarImageFolder;
			String avatarImageName;
			String avatarImageExt;

			DownloadThread downloadThread;

			for (int i = 0; i < joinUsers.size(); i++) {
				infoItem = (UserInfoPo) joinUsers.get(i);
				avatarUrl = infoItem.getPhone();

				if (avatarUrl != null && avatarUrl.length() > 0) {
					avatarImagePath = avatarUrl.substring(0,
							avatarUrl.lastIndexOf("/") + 1);
					avatarImageName = avatarUrl.substring(avatarUrl
							.lastIndexOf("/") + 1);
					// Same split as in showActionInfo: the folder part goes under imageDirectory,
					// and the last name is kept without its extension.
					avatarImageExt = avatarImageName.lastIndexOf(".") < 0 ? avatarImageName : avatarImageName.substring(0,
							avatarImageName.lastIndexOf("."));
					avatarImageFolder = imagePathStored
							.concat(imageDirectory)
							.concat(avatarImagePath);
					downloadThread = new DownloadThread(
							imagePrefixUrl.concat(avatarUrl), avatarImageFolder,
							avatarImageExt, this.avatarHandler,
							String.valueOf(infoItem.getUserId()),
							hasNetwork);
					downloadThread.start();
				} else {
					// Participants without an avatar still get a message 5 with their id, so each
					// one is reported to the handler.
					HandlerUtil.sendMessage(avatarHandler, 5,
							String.valueOf(infoItem.getUserId()));
				}

			}

		}

	}

	/**
	 * Shows a progress dialog and asks the server to delete actionId; DeleteActionCallback
	 * receives the reply.
	 */
	static void requestDeleteAction(ActionDetailActivity activity) {
		activity.showProgress("正在删除活动, 请稍等...");

		StringBuffer url = new StringBuffer();
		url.append("https://api.service.example/api.php").append(
				"/v1/member/eventcenter/delete");
		url.append("?access_token=").append(
				PreferenceHelper.getStringOrEmpty(activity,
						"pref.access_token"));
		url.append("&event_id=").append(activity.actionId);

		new AccessTokenFetcher(activity, url.toString(),
				new DeleteActionCallback(activity));
	}

	/**
	 * Builds one map per participant under FriendListAdapter.keys: key 0 and key 4 both hold the
	 * user id, key 1 is empty, key 2 holds the value parsed from "nickname", and key 3 holds a
	 * gender-and-city line. joinUsers must be non-null.
	 */
	final ArrayList buildJoinItems() {
		ArrayList<HashMap<String, String>> items;
		HashMap<String, String> itemMap;
		UserInfoPo infoItem;
		StringBuffer sbuffer;
		CityPo cityItem;

		items = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < joinUsers.size(); i++) {
			itemMap = new HashMap<String, String>();
			infoItem = (UserInfoPo) joinUsers.get(i);
			itemMap.put(FriendListAdapter.keys[0],
					String.valueOf(infoItem.getUserId()));
			itemMap.put(FriendListAdapter.keys[1], "");
			itemMap.put(FriendListAdapter.keys[2],
					infoItem.getAvatarUrl());

			sbuffer = new StringBuffer();

			// "1" adds 男 and "2" adds 女; any other value adds nothing. For example, "2" with a
			// known city gives "女 " followed by the city name.
			if ("1".equals(infoItem.getRealName())) {
				sbuffer.append("男 ");
			} else if ("2".equals(infoItem.getRealName())) {
				sbuffer.append("女 ");
			}

			// The slot filled from "city_id" is looked up in CityDao; an unknown id leaves only
			// the gender text.
			cityItem = cityManager.findById(infoItem
					.getGender());

			if (cityItem != null) {
				sbuffer.append(cityItem.getName());
			}

			itemMap.put(FriendListAdapter.keys[3],
					sbuffer.toString());

			itemMap.put(FriendListAdapter.keys[4],
					String.valueOf(infoItem.getUserId()));

			items.add(itemMap);
		}

		return items;
	}

	/**
	 * Same icon-and-text error state as showActionLoadError, but the text is clickable and
	 * ActionDetailRetryClickListener handles the retry.
	 */
	static void showActionRetry(ActionDetailActivity activity) {
		activity.contentPanel.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);

		SpannableString text = new SpannableString("a请点击重试");
		Drawable drawable = activity.resources
				.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(text);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingText.setOnClickListener(new ActionDetailRetryClickListener(
				activity));
	}

	/**
	 * The participant-section counterpart of showActionRetry, with
	 * ActionDetailJoinRetryClickListener handling the click.
	 */
	static void showJoinRetry(ActionDetailActivity activity) {
		activity.joinDivider.setVisibility(View.GONE);
		activity.joinListView.setVisibility(View.GONE);
		activity.joinLoadingImage.setVisibility(View.GONE);

		SpannableString text = new SpannableString("a请点击重试");
		Drawable drawable = activity.resources
				.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.joinLoadingText.setText(text);
		activity.joinLoadingText.setVisibility(View.VISIBLE);
		activity.joinLoadingText
				.setOnClickListener(new ActionDetailJoinRetryClickListener(activity));
	}

	/**
	 * Sends a broadcast with the ActionChangeReceiver action and no extras, so receivers only
	 * learn that an event changed.
	 */
	static void sendActionChangeBroadcast(ActionDetailActivity activity) {
		Intent intent = new Intent();
		intent.setAction("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver");
		activity.sendBroadcast(intent);
	}

	@Override
	public final void initViews() {
		Bundle extras = getIntent().getExtras();

		// Without the extra, actionId stays empty and the detail request is sent with an empty
		// event_id.
		if (extras != null && extras.containsKey("actionid")) {
			actionId = extras.getString("actionid");
		}

	}

	@Override
	public final void initData() {
		// Every view lookup below needs this layout in place, and all the static helpers read the
		// fields bound here.
		setContentView(R.layout.activity_actiondetail);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		userInfoLayout = (RelativeLayout) findViewById(R.id.layout_action_userinfo);
		userFaceImage = (ImageView) findViewById(R.id.facephoto_action_userinfo);
		userNameText = (TextView) findViewById(R.id.name_action_userinfo);
		startCountText = (TextView) findViewById(R.id.activity_start_action_userinfo);
		shareButton = (ImageButton) findViewById(R.id.btn_share_action_userinfo);
		actionTitleText = (TextView) findViewById(R.id.title_action_actioninfo);
		typeText = (TextView) findViewById(R.id.type_action_actioninfo);
		addressText = (TextView) findViewById(R.id.address_action_actioninfo);
		timeText = (TextView) findViewById(R.id.time_action_actioninfo);
		payTypeText = (TextView) findViewById(R.id.paytype_action_actioninfo);
		infoText = (TextView) findViewById(R.id.info_action_actioninfo);
		seeAddressButton = (Button) findViewById(R.id.btn_seeAddress_action_actioninfo);
		joinDivider = (View) findViewById(R.id.divider_joininfo);
		joinLoadingImage = (ImageView) findViewById(R.id.image_loading_joininfo);
		joinLoadingText = (TextView) findViewById(R.id.text_loading_joininfo);
		joinCountText = (TextView) findViewById(R.id.text_join_action_joininfo);
		joinListView = (ListView) findViewById(R.id.listview_action_joininfo);
		contentPanel = (LinearLayout) findViewById(R.id.contentpanel);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		inviteLayout = (RelativeLayout) findViewById(R.id.inviteLayout_actiondetail);
		inviteFriendButton = (ImageButton) findViewById(R.id.btn_invite_friend_actiondetail);
		inviteContactButton = (ImageButton) findViewById(R.id.btn_invite_contactlist_actiondetail);
		deleteButton = (Button) findViewById(R.id.btn_deleteaction_actiondetail);
		scrollContainer = (ScrollView) findViewById(R.id.scrollview_container);
		resources = getResources();
		// Both spinners start their frame animation from onPreDraw once their views are about to
		// draw.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		joinLoadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		itemHeight = getResources().getDimension(R.dimen.dip_70);

		imagePrefixUrl = PreferenceHelper.getString(this,
				"pref.host_url_image_prefix",
				"http://images.service.example/");

		cityManager = new CityDao();

		backButton.setOnClickListener(new ActionDetailMenuClickListener(this));
		shareButton.setOnClickListener(new ActionDetailMenuClickListener(this));
		// The detail request starts here, after every view and imagePrefixUrl are set, because the
		// helpers that fill the screen read them.
		loadActionDetail();
		groupKey = pageNames[2];
	}

	@Override
	public final void onBackPressedAction() {
		// The caller always gets RESULT_OK, whether or not anything changed on this screen.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void bindListeners() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 4 with result code 1 does anything here: it posts message 35 to
		// joinResultHandler.
		switch (requestCode) {
		case 4:
			switch (resultCode) {
			case 1:
				HandlerUtil.sendMessage(joinResultHandler, 35);
				break;
			default:
				break;
			}
		default:
			break;
		}

	}

	@Override
	public boolean onPreDraw() {
		AnimationDrawable picAnimation = (AnimationDrawable) loadingImage
				.getBackground();
		picAnimation.start();
		((AnimationDrawable) joinLoadingImage.getBackground()).start();
		return true;
	}

}
