/*
 * Lets a user fill in and publish an activity. It loads the user's profile first, then shows a
 * form with title, description, address, interest type, cost type, time and a stranger-visibility
 * toggle. Network requests pass their results to listener objects built with the activity. The
 * static helpers take the activity as a parameter and read or write its fields, so the selected
 * interest, cost type, date fields and shop fields are shared by loading, picking, validating and
 * publishing. showLoading hides the form until showUserInfo fills it in and reveals it, and picker
 * screens report back through onActivityResult.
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
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.app.main.adapter.SelectRadioAdapter;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.CostTypePo;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.mimigo.model.SelectRadioPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DateUtils;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.HttpRequestTask;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.StringUtils;
import com.norlanix.view.wheel.NumericWheelAdapter;
import com.norlanix.view.wheel.WheelView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements OnPreDrawListener so the loading animation can be started just before the loading
 * image is drawn.
 */
public class LanuchActionActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {

	Button btnBack;
	TextView titleText;
	
	LayoutInflater inflater;
	Resources resources;
	
	ScrollView contentPanel;
	TextView loadingText;
	ImageView loadingImage;
	
	ImageView facePhoto;
	TextView nameText;
	TextView activityStartText;
	EditText inputTitle;
	EditText inputInfo;
	
	EditText inputTime;
	Button btnSelectTime;
	Button btnPayType;
	Button btnPublish;
	
	Button btnVisibleToStranger;
	Button btnInterestType;
	EditText inputAddress;
	Button btnSeeAddress;
	
	UserInfoPo userInfo;
	
	String imagePrefix;
	
	/**
	 * InterestingPo entries; the list index is the key the picker rows carry and onActivityResult
	 * maps back.
	 */
	ArrayList interestList;
	/**
	 * Radio rows built from interestList by buildInterestItems, one per entry in the same order.
	 */
	ArrayList interestItems;
	/**
	 * Stays null until a default or a pick sets it; validateInput refuses to publish while it is
	 * null.
	 */
	InterestingPo selectedInterest = null;
	
	/**
	 * CostTypePo entries, indexed the same way as interestList.
	 */
	ArrayList costTypeList;
	ArrayList costTypeItems;
	/**
	 * Null until set; validateInput rejects null and publishAction reads its id.
	 */
	CostTypePo selectedCostType = null;
	
	int defaultPhotoRes = R.drawable.photo_image72;
	
	/**
	 * Shown time as "year-month-day hour:minute" with no zero padding; an empty value means no
	 * time has been set, which validateInput and showTimePicker both check.
	 */
	String eventTime = "";
	/**
	 * year is the full year, month is zero-based as Calendar gives it, day is one less than the
	 * day of the month, and hour and minute are plain 0-23 and 0-59 values.
	 */
	int year = 0;
	int month = 0;
	int day = 0;
	int hour = 0;
	int minute = 0;
	
	//首先从Intent获得门店地址和门店对应的活动类型
	String shopAddress = "";
	String shopId = "";
	/**
	 * Kept as a string and parsed to int when matched against interest ids, so a non-numeric value
	 * throws NumberFormatException.
	 */
	String shopInterestId = "";
	
	/**
	 * Sent as display_for "all" when true and "friend" when false.
	 */
	boolean displayToStranger = true;

	/**
	 * Receives download results and message 11, whose text is a prompt for the user.
	 */
	Handler handler = new LanuchActionHandler(this);

	/**
	 * Switches to the loading state, then requests the interest list for the stored city with the
	 * access token and an "android_" version tag; the reply goes to LanuchActionInterestListener.
	 */
	static void loadInterestList(LanuchActionActivity activity) {
		activity.showLoading();
		String url = "https://app-server.example/api.php".concat("/v1/interest/list_interest").concat("?access_token=")
				.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token")).concat("&vvid=android_")
				.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ")).concat("&city_id=")
				.concat(new StringBuilder(String.valueOf(PreferenceHelper.getIntWithDefaultOne(activity, "pref.city_id"))).toString())
				.concat("&get_for=user");
		new AccessTokenFetcher(activity, url, new LanuchActionInterestListener(activity));
	}

	/**
	 * Same request pattern as loadInterestList, but for cost types and without a city id; the
	 * reply goes to LanuchActionCostTypeListener.
	 */
	static void loadCostTypes(LanuchActionActivity activity) {
		activity.showLoading();
		String url = "https://app-server.example/api.php".concat("/v1/assist/event_cost_type").concat("?access_token=")
				.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token")).concat("&vvid=android_")
				.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"));
		new AccessTokenFetcher(activity, url, new LanuchActionCostTypeListener(activity));
	}

	/**
	 * Fills the form once data is loaded: avatar, name and count lines, default cost and interest
	 * types, shop overrides, default time, and listeners on every control. The form is revealed
	 * only at the end.
	 */
	static void showUserInfo(LanuchActionActivity activity) {
		// The value from getPhone is treated as the avatar's relative path. An empty value falls
		// back to the default photo.
		String avatar = activity.userInfo.getPhone();
		if (avatar != null && avatar.length() != 0) {
			// Placeholder shown until DownloadThread reports through the handler.
			activity.facePhoto.setImageResource(R.drawable.load_90_90);
			String storageRoot = StorageUtils.getSdCardPathOrWarn(activity, null);
			if (storageRoot != null) {
				// The path is split at its last slash, so "a/b/c.jpg" gives directory "a/b/", file
				// "c.jpg" and saved name "c". A path with no slash gives an empty directory.
				String avatarDir = avatar.substring(0, avatar.lastIndexOf("/") + 1);
				String avatarFile = avatar.substring(avatar.lastIndexOf("/") + 1);
				String fileName = avatarFile.lastIndexOf(".") < 0 ? avatarFile : avatarFile.substring(0, avatarFile.lastIndexOf("."));
				String saveDir = storageRoot.concat(imageDirectory).concat(avatarDir);
				new DownloadThread(activity.imagePrefix.concat(avatar), saveDir, fileName, activity.handler, "", activity.hasNetwork).start();
			}
		} else {
			activity.facePhoto.setImageResource(activity.defaultPhotoRes);
		}
		activity.nameText.setText(activity.userInfo.getAvatarUrl());
		activity.activityStartText.setText("\u53d1\u8d77\u6d3b\u52a8\u6b21\u6570\uff1a" + activity.userInfo.getCity());
		// Defaults to the first entry. An empty, non-null list makes get(0) throw.
		if (activity.costTypeList != null) {
			activity.selectedCostType = (CostTypePo) activity.costTypeList.get(0);
			activity.btnPayType.setText(activity.selectedCostType.getName());
		}
		activity.btnPayType.setOnClickListener(new LanuchActionSelectListener(activity, "\u9009\u62e9\u8d39\u7528\u627f\u62c5\u65b9\u5f0f"));
		if (activity.interestList != null) {
			activity.selectedInterest = (InterestingPo) activity.interestList.get(0);
			activity.btnInterestType.setText(activity.selectedInterest.getTitle());
		}
		// A shop interest id overrides the default type when an entry with that id exists.
		// Otherwise the first entry stays selected.
		if (!StringUtils.isEmpty(activity.shopInterestId)) {
			//寻找门店对应的活动类型
			for (Iterator iter = activity.interestList.iterator(); iter.hasNext();) {
				InterestingPo po = (InterestingPo) iter.next();
				if (po.getInterestingId() == Integer.valueOf(activity.shopInterestId).intValue()) {
					activity.btnInterestType.setText(po.getTitle());
					activity.selectedInterest = po;
					break;
				}
			}
		}
		if (!StringUtils.isEmpty(activity.shopAddress)) {
			activity.inputAddress.setText(activity.shopAddress);
		}
		activity.btnInterestType.setOnClickListener(new LanuchActionSelectListener(activity, "\u9009\u62e9\u6d3b\u52a8\u7c7b\u578b"));
		// The default event time is 18:30. For example, at 20:00 on the 5th, day becomes 5 and the
		// field shows the 6th; at 10:00 it becomes 4 and shows the 5th.
		Calendar calendar = Calendar.getInstance();
		activity.year = calendar.get(Calendar.YEAR);
		activity.month = calendar.get(Calendar.MONTH);
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// day holds the zero-based day, so the default event is today 18:30, or tomorrow once 18:30 has passed
		if (new Date().getTime() >= DateUtils.parseDate("yyyy-MM-dd HH:mm:ss",
				new StringBuilder(String.valueOf(activity.year)).append("-").append(activity.month + 1).append("-").append(today)
				.append(" 18:30:00").toString()).getTime()) {
			activity.day = today;
		} else {
			today--;
			activity.day = today;
		}
		activity.hour = 18;
		activity.minute = 30;
		// Both month and day get +1 for display, so month index 2 prints as 3. Minutes are not
		// padded, so minute 5 prints as "18:5".
		activity.eventTime = new StringBuilder(String.valueOf(activity.year)).append("-").append(activity.month + 1).append("-")
				.append(activity.day + 1).append(" ").append(activity.hour).append(":").append(activity.minute).toString();
		activity.inputTime.setText(activity.eventTime);
		activity.btnSelectTime.setOnClickListener(new LanuchActionClickListener(activity));
		activity.btnSeeAddress.setOnClickListener(new LanuchActionClickListener(activity));
		// The button's selected state mirrors displayToStranger so the toggle starts in step with
		// the flag.
		if (activity.displayToStranger) {
			activity.btnVisibleToStranger.setSelected(true);
		} else {
			activity.btnVisibleToStranger.setSelected(false);
		}
		activity.btnVisibleToStranger.setOnClickListener(new LanuchActionCheckboxListener(activity));
		activity.btnPublish.setOnClickListener(new LanuchActionClickListener(activity));
		// Reveals the form and hides both loading views, the reverse of showLoading.
		activity.contentPanel.setVisibility(View.VISIBLE);
		activity.loadingImage.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
	}

	/**
	 * Sends an extra-free broadcast with this action string, so receivers registered for it can
	 * react to a new activity.
	 */
	static void sendActionChangedBroadcast(LanuchActionActivity activity) {
		Intent intent = new Intent();
		intent.setAction("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver");
		activity.sendBroadcast(intent);
	}
	
	/**
	 * Starts the profile request when online. When offline it hides the form and the spinner and
	 * shows the no-network text instead.
	 */
	final void loadUserInfo() {
        showLoading();
        if (hasNetwork) {
            final String s = "https://app-server.example/api.php".concat("/v1/user/show").concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token")).concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ")).concat("&uid=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.login_userid"));
            new AccessTokenFetcher(this, s, new LanuchActionUserInfoListener(this));
            return;
        } else {
        	// If the no-network string resource is empty, the no-content string is shown instead.
        	String msg = getString(R.string.text_nonetwork);
            contentPanel.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            if (msg != null && msg.length() > 0) {
            	loadingText.setText(msg);
            } else {
            	loadingText.setText(getString(R.string.text_nocontent));
            }
            loadingText.setVisibility(View.VISIBLE);
            return;
        }
    }

	/**
	 * Checks the fields in a fixed order: interest, address, title, time, time not in the past,
	 * cost type. It stops at the first failure, posts that prompt as message 11, and returns true
	 * only when every check passes.
	 */
	static boolean validateInput(LanuchActionActivity activity) {
		boolean valid = false;
		if (activity.selectedInterest == null) {
			HandlerUtil.sendMessage(activity.handler, 11, "\u8bf7\u9009\u62e9\u6d3b\u52a8\u7c7b\u578b! ");
		} else {
			String address = activity.inputAddress.getText().toString().trim();
			if (address != null && !"".equals(address)) {
				String title = activity.inputTitle.getText().toString().trim();
				if (title != null && !"".equals(title)) {
					if (activity.eventTime != null && !"".equals(activity.eventTime)) {
						// Rebuilds the chosen moment with ":00" seconds and compares it with now.
						// A time equal to now also counts as past.
						if (DateUtils.parseDate("yyyy-MM-dd HH:mm:ss",
								new StringBuilder(String.valueOf(activity.year)).append("-").append(activity.month + 1)
								.append("-").append(activity.day + 1).append(" ").append(activity.hour).append(":")
								.append(activity.minute).append(":00").toString()).getTime() <= new Date().getTime()) {
							HandlerUtil.sendMessage(activity.handler, 11,
									"\u8bf7\u4e0d\u8981\u9009\u62e9\u8fc7\u671f\u7684\u6d3b\u52a8\u65f6\u95f4! ");
						} else if (activity.selectedCostType == null) {
							HandlerUtil.sendMessage(activity.handler, 11, "\u8bf7\u9009\u62e9\u8d39\u7528\u627f\u62c5\u65b9\u5f0f! ");
						} else {
							valid = true;
						}
					} else {
						HandlerUtil.sendMessage(activity.handler, 11, "\u8bf7\u9009\u62e9\u6d3b\u52a8\u65f6\u95f4! ");
					}
				} else {
					HandlerUtil.sendMessage(activity.handler, 11, "\u8bf7\u8f93\u5165\u6d3b\u52a8\u6807\u9898! ");
				}
			} else {
				HandlerUtil.sendMessage(activity.handler, 11, "\u8bf7\u8f93\u5165\u6d3b\u52a8\u5730\u70b9! ");
			}
		}
		return valid;
	}
	
	/**
	 * Hides the form and shows the spinner with the loading text. showUserInfo, loadUserInfo and
	 * showRetry each later replace this state.
	 */
	final void showLoading() {
    	contentPanel.setVisibility(View.GONE);
    	loadingImage.setVisibility(View.VISIBLE);
    	loadingText.setText(resources.getString(R.string.text_loading));
    	loadingText.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a progress message and posts the form as name/value pairs. The reply goes to
	 * LanuchActionPublishListener.
	 */
	static void publishAction(LanuchActionActivity activity) {
		activity.showProgress("\u6b63\u5728\u53d1\u5e03\u6d3b\u52a8, \u8bf7\u7a0d\u7b49...");
		ArrayList list = new ArrayList<>();
		list.add(new BasicNameValuePair("access_token", PreferenceHelper.getStringOrEmpty(activity, "pref.access_token")));
		list.add(new BasicNameValuePair("vvid", "android_" + AppUtil.getVersionName(activity, "com.norlanix.nBJ")));
		list.add(new BasicNameValuePair("city_id",
				new StringBuilder(String.valueOf(PreferenceHelper.getIntWithDefaultOne(activity, "pref.city_id"))).toString()));
		// Title and description are URL-encoded here, while the address and event_time are sent as
		// typed.
		list.add(new BasicNameValuePair("name", URLEncoder.encode(activity.inputTitle.getText().toString().trim())));
		list.add(new BasicNameValuePair("addr", activity.inputAddress.getText().toString().trim()));
		list.add(new BasicNameValuePair("event_time", activity.eventTime));
		// Dereferences selectedCostType and selectedInterest, so it must run only after
		// validateInput has returned true.
		list.add(new BasicNameValuePair("cost_type", new StringBuilder(String.valueOf(activity.selectedCostType.getId())).toString()));
		list.add(new BasicNameValuePair("interest_id", new StringBuilder(String.valueOf(activity.selectedInterest.getInterestingId())).toString()));
		list.add(new BasicNameValuePair("desc", URLEncoder.encode(activity.inputInfo.getText().toString().trim())));
		// the shop is only sent while the address is still the one picked for it
		if (activity.inputAddress.getText().toString().trim().equals(activity.shopAddress)) {
			list.add(new BasicNameValuePair("shop_id", new StringBuilder(String.valueOf(activity.shopId)).toString()));
		}
		if (activity.displayToStranger) {
			list.add(new BasicNameValuePair("display_for", "all"));
		} else {
			list.add(new BasicNameValuePair("display_for", "friend"));
		}
		new HttpRequestTask(activity, "https://app-server.example/api.php".concat("/v1/member/eventcenter/post_event"),
				list, new LanuchActionPublishListener(activity));
	}

	/**
	 * Builds a five-wheel date and time dialog from view_selectime. The OK listener receives every
	 * wheel so it can read the chosen values.
	 */
	static void showTimePicker(LanuchActionActivity activity) {
		View view = activity.inflater.inflate(R.layout.view_selectime, null);
		WheelView yearWheel = (WheelView) view.findViewById(R.id.year_selectime);
		// The year wheel starts at 0, so item index equals the year. The month and day wheels
		// start at 1, so the zero-based month and day indexes show as month+1 and day+1, matching
		// eventTime.
		yearWheel.setAdapter(new NumericWheelAdapter(0, 2999));
		WheelView monthWheel = (WheelView) view.findViewById(R.id.month_selectime);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(true);
		WheelView dayWheel = (WheelView) view.findViewById(R.id.day_selectime);
		dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		dayWheel.setCyclic(true);
		WheelView hourWheel = (WheelView) view.findViewById(R.id.hours_selectime);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setCyclic(true);
		WheelView minuteWheel = (WheelView) view.findViewById(R.id.minutes_selectime);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setCyclic(true);
		// Wheels are positioned from the stored fields only when a time already exists; otherwise
		// they stay at their first items.
		if (activity.eventTime != null && !"".equals(activity.eventTime)) {
			yearWheel.setCurrentItem(activity.year);
			monthWheel.setCurrentItem(activity.month);
			dayWheel.setCurrentItem(activity.day);
			hourWheel.setCurrentItem(activity.hour);
			minuteWheel.setCurrentItem(activity.minute);
		}
		new AlertDialog.Builder(activity).setTitle("\u9009\u62e9\u6d3b\u52a8\u65f6\u95f4").setView(view)
				.setPositiveButton("\u786e\u5b9a", new LanuchActionTimeDialogListener(activity, yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel))
				.setNegativeButton("\u53d6\u6d88", new LanuchActionCancelDialogListener(activity)).show();
	}

	/**
	 * Builds one radio row per cost type. It assumes costTypeList is non-null.
	 */
	static ArrayList buildCostTypeItems(LanuchActionActivity activity) {
		activity.costTypeItems = new ArrayList<>();
		for (int i = 0; i < activity.costTypeList.size(); i++) {
			CostTypePo po = (CostTypePo) activity.costTypeList.get(i);
			SelectRadioPo item = new SelectRadioPo();
			// The key is the list index as a string. onActivityResult parses it back, so the row
			// order must match costTypeList.
			item.setKey(new StringBuilder(String.valueOf(i)).toString());
			item.setValue(po.getName());
			// Label "1" marks the row whose id equals the current selection; every other row gets
			// an empty label.
			if (activity.selectedCostType != null && activity.selectedCostType.getId() == po.getId()) {
				item.setLabel("1");
			} else {
				item.setLabel("");
			}
			item.setGroup("");
			item.clearSelection();
			activity.costTypeItems.add(item);
		}
		return activity.costTypeItems;
	}

	/**
	 * Same as buildCostTypeItems for interests. On a null or empty list nothing is rebuilt and the
	 * previous interestItems, possibly null, is returned.
	 */
	static ArrayList buildInterestItems(LanuchActionActivity activity) {
		if (activity.interestList != null && activity.interestList.size() > 0) {
			activity.interestItems = new ArrayList<>();
			for (int i = 0; i < activity.interestList.size(); i++) {
				InterestingPo po = (InterestingPo) activity.interestList.get(i);
				SelectRadioPo item = new SelectRadioPo();
				item.setKey(new StringBuilder(String.valueOf(i)).toString());
				item.setValue(po.getTitle());
				if (activity.selectedInterest != null && activity.selectedInterest.getInterestingId() == po.getInterestingId()) {
					item.setLabel("1");
				} else {
					item.setLabel("");
				}
				item.setGroup("");
				item.clearSelection();
				activity.interestItems.add(item);
			}
		}
		return activity.interestItems;
	}

	static void showRetry(LanuchActionActivity activity) {
		activity.contentPanel.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// the leading "a" is replaced by the refresh icon
		SpannableString text = new SpannableString("a\u8bf7\u70b9\u51fb\u91cd\u8bd5");
		Drawable drawable = activity.resources.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The span covers only index 0 to 1, so only the placeholder character becomes the icon
		// and the rest stays text.
		text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(text);
		activity.loadingText.setVisibility(View.VISIBLE);
		// The whole loading line becomes clickable and hands the tap to LanuchActionRetryListener.
		activity.loadingText.setOnClickListener(new LanuchActionRetryListener(activity));
	}

	@Override
	public final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			if(bundle.containsKey("shop_address"))
			{
				this.shopAddress = bundle.getString("shop_address");
			}
			if(bundle.containsKey("shop_id"))
			{
				this.shopId = bundle.getString("shop_id");
			}
			if(bundle.containsKey("shop_interest_id"))
			{
				this.shopInterestId = bundle.getString("shop_interest_id");
			}
		}
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_lanuchaction);
		
		btnBack = (Button)findViewById(R.id.btn_back_titlebar);
		titleText = (TextView)findViewById(R.id.text_titlebar);
		
		facePhoto = (ImageView)findViewById(R.id.facephoto_lanuchaction);
		nameText = (TextView)findViewById(R.id.name_lanuchaction);
		activityStartText = (TextView)findViewById(R.id.activity_start_lanuchaction);
		inputTitle = (EditText)findViewById(R.id.input_title_lanuchaction);
		inputInfo = (EditText)findViewById(R.id.info_lanuchaction);
		inputTime = (EditText)findViewById(R.id.input_time_lanuchaction);
		btnSelectTime = (Button)findViewById(R.id.btn_selectTime_lanuchaction);
		btnPayType = (Button)findViewById(R.id.btn_paytype_lanuchaction);
		btnPublish = (Button)findViewById(R.id.btn_lanuch_lanuchaction);
		
		btnVisibleToStranger = (Button)findViewById(R.id.btn_seetoStranger_lanuchaction);
		btnInterestType = (Button)findViewById(R.id.btn_type_lanuchaction);
		inputAddress = (EditText)findViewById(R.id.input_address_lanuchaction);
		btnSeeAddress = (Button)findViewById(R.id.btn_seeAddress_lanuchaction);
		
		contentPanel = (ScrollView)findViewById(R.id.contentpanel);
		loadingText = (TextView)findViewById(R.id.text_loading);
		loadingImage = (ImageView)findViewById(R.id.image_loading);
		
		inflater = getLayoutInflater();
		resources = getResources();
		// Image host prefix prepended to the avatar path in showUserInfo, with a fixed default
		// when the preference is absent.
		imagePrefix = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://media-bucket.example/");
		titleText.setText(getString(R.string.text_lanuchaction));
		btnBack.setOnClickListener(new LanuchActionClickListener(this));		
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		loadUserInfo();
		groupKey = pageNames[4];
	}

	@Override
	public final void onBackPressedAction() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void bindListeners() {
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// selectButtonId names the button that opened the picker, and the returned key is a list
		// index. For example, key "2" selects the third entry of the matching list.
		if (requestCode == 2 && 1 == resultCode) {
			final int intExtra;
			if ((intExtra = data.getIntExtra("selectButtonId", 0)) == R.id.btn_type_lanuchaction) {
				selectedInterest = (InterestingPo)interestList.get(Integer.parseInt(data.getStringExtra(SelectRadioAdapter.keys[0])));
				btnInterestType.setText(selectedInterest.getTitle());
			} else if (intExtra == R.id.btn_paytype_lanuchaction) {
				selectedCostType = (CostTypePo)this.costTypeList.get(Integer.parseInt(data.getStringExtra(SelectRadioAdapter.keys[0])));
				btnPayType.setText(selectedCostType.getName());
			}
		}
		// A picked shop replaces the address and the shop fields. Its interest id, when present
		// and matching an entry, also replaces the selected interest.
		if (requestCode == 9 && 1 == resultCode) {
			Bundle bundle = data.getExtras();
			shopAddress = bundle.getString("shop_address");
			shopId = bundle.getString("shop_id");
			inputAddress.setText(shopAddress);
			
			shopInterestId = bundle.getString("shop_interest_id");
			if(!StringUtils.isEmpty(shopInterestId))
			{
				//寻找当前选中的interestId
				for(Iterator iter = this.interestList.iterator();iter.hasNext();)
				{
					InterestingPo po = (InterestingPo) iter.next();
					if(po.getInterestingId()==Integer.valueOf(shopInterestId).intValue())
					{
						//当前活动类型
						this.btnInterestType.setText(po.getTitle());
						this.selectedInterest = po;
						break;
					}
				}
			}
		}
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable)loadingImage.getBackground()).start();
		return true;
	}
}
