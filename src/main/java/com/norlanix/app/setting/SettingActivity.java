/*
 * Shows and edits the logged-in user's profile: avatar, nickname, gender, signature, city and
 * interests. initData binds the views and calls loadUserInfo, which fetches the profile through
 * AccessTokenFetcher; replies and later events come back as numbered messages to SettingHandler,
 * which fills the form. Saving runs validateUserInfo and then saveUserInfo, which packs the form
 * into one encrypted multipart request whose reply goes to SaveCallback. A new avatar comes from a
 * crop picker and is written to a cache file in onActivityResult, and avatarPath, shared with the
 * handler, tells whether a new image must be uploaded.
 */
package com.norlanix.app.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.nBJ.setting.adapter.CheckBoxAdapter;
import com.norlanix.util.AesCipher;
import com.norlanix.util.AppUtil;
import com.norlanix.util.HttpRequestTask;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.ToastUtils;

import org.apache.commons.io.FileUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 用户设置界面，可修改基本属性
 */
public class SettingActivity extends BaseActivity implements
		ViewTreeObserver.OnPreDrawListener {

	Button backButton, optionButton;
	TextView titleView;
	ImageView avatarView;
	EditText nicknameView, signatureView;
	RadioGroup genderGroup;
	RadioButton girlRadio, boyRadio, otherRadio;
	Button selectCityButton, saveButton;
	EditText cityNameView;
	ListView interestListView;
	CheckBoxAdapter interestAdapter;
	ArrayList interestItems;
	ArrayList interestList;
	/**
	 * City id sent on save; 0 until the profile or the city picker sets it, and the handler falls
	 * back to 1 when the stored id matches no city.
	 */
	int cityId = 0;
	/**
	 * Pixel height of one interest row, multiplied by the row count to size the interest list.
	 */
	float itemHeight = 0;
	ScrollView contentScrollView;
	ImageView loadingImage;
	TextView loadingText;
	Resources resources;
	int defaultAvatarRes = R.drawable.photo_image72;
	/**
	 * File of a newly picked avatar; empty means none, so saveUserInfo adds no avatar part and
	 * message 36 deletes no cached image.
	 */
	String avatarPath = "";
	/**
	 * cacheDir may be null when no storage path is found, in which case a picked avatar is not
	 * cached or shown.
	 */
	String cacheDir, imagePrefix;
	UserInfoPo userInfo;
	/**
	 * Built during construction, so it is bound to the looper of the thread that creates the
	 * activity; every callback here reports through it.
	 */
	Handler handler = new SettingHandler(this);

	/**
	 * 判断数组中是否包含指定的值
	 */
	static boolean containsItem(String[] items, String item) {
		// Compares whole strings, so {"3","7"} contains "7" but not "37"; a null or empty array
		// gives false.
		boolean found = false;
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				if (item.equals(items[i])) {
					return true;
				}
			}
			return found;
		}
		return found;
	}

	/**
	 * 显示加载失败，点击重试
	 */
	final void showRetry() {
		// Hides both the form and the spinner, so only the retry text set up below stays visible.
		contentScrollView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		// the leading "a" is replaced by the refresh icon
		SpannableString retryText = new SpannableString("a请点击重试");
		Drawable drawable = resources.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// The span covers index 0 only, so that one character is drawn as the icon and the rest
		// stays text.
		retryText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
				0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		loadingText.setText(retryText);
		loadingText.setVisibility(View.VISIBLE);
		// A tap on the text goes to RetryClickListener.
		loadingText.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * 加载登录用户的基本信息
	 */
	final void loadUserInfo() {
		// The spinner is shown first; with a network the URL carries the stored token, an android_
		// version tag and the stored user id, and UserInfoCallback handles the reply.
		showLoading();
		String contentUrl = null;

		if (hasNetwork) {
			contentUrl = "https://api.example/api.php"
					.concat("/v1/user/show")
					.concat("?access_token=")
					.concat(PreferenceHelper.getStringOrEmpty(
							SettingActivity.this, "pref.access_token"))
					.concat("&vvid=").concat("android_")
					.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
					.concat("&uid=")
					.concat(PreferenceHelper.getStringOrEmpty(
							SettingActivity.this, "pref.login_userid"));

			new AccessTokenFetcher(this, contentUrl, new UserInfoCallback(this));
		} else {
			// Without a network no request is made; the no-network text is shown, or the
			// no-content text if that string is empty.
			String errorMsg = getString(R.string.text_nonetwork);
			contentScrollView.setVisibility(View.GONE);
			loadingImage.setVisibility(View.GONE);
			if (errorMsg != null && errorMsg.length() > 0) {
				loadingText.setText(errorMsg);
			} else {
				loadingText.setText(SettingActivity.this
						.getString(R.string.text_nocontent));
			}
			loadingText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示加载动画
	 */
	final void showLoading() {
		// Hides the form and shows the animated image with loading text; loadUserInfo and handler
		// message 24 call it before each request.
		contentScrollView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		loadingText.setVisibility(View.VISIBLE);
	}

	@Override
	public final void initViews() {
	}

	@Override
	public final void initData() {
		// initViews and bindListeners are empty, so all setup happens here; setContentView must
		// precede the findViewById calls, and loadUserInfo comes last because it changes these
		// views.
		setContentView(R.layout.activity_setting);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		avatarView = (ImageView) findViewById(R.id.facephoto_setting);
		nicknameView = (EditText) findViewById(R.id.nickname_setting);
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup_setting);
		girlRadio = (RadioButton) findViewById(R.id.gril_radioButton);
		boyRadio = (RadioButton) findViewById(R.id.boy_radioButton);
		otherRadio = (RadioButton) findViewById(R.id.other_radioButton);
		signatureView = (EditText) findViewById(R.id.signature_setting);
		cityNameView = (EditText) findViewById(R.id.city_name_setting);
		selectCityButton = (Button) findViewById(R.id.btn_selectcity_setting);
		saveButton = (Button) findViewById(R.id.btn_save_setting);
		interestListView = (ListView) findViewById(R.id.favlistview_setting);
		contentScrollView = (ScrollView) findViewById(R.id.contentpanel);
		loadingText = (TextView) findViewById(R.id.text_loading);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		resources = getResources();
		// getDimension returns pixels already scaled for the screen density.
		itemHeight = getResources().getDimension(R.dimen.dip_42);
		imagePrefix = PreferenceHelper.getString(this,
				"pref.host_url_image_prefix",
				"http://img.example/");
		// Hooks onPreDraw so the loading animation starts when the image is about to draw.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		cacheDir = StorageUtils.getSdCardPathOrWarn(SettingActivity.this, null);

		titleView.setText(getString(R.string.text_setting));
		// Both title buttons share SettingClickListener, which tells them apart by view id.
		backButton.setOnClickListener(new SettingClickListener(this));
		optionButton.setText(R.string.text_loginout);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(new SettingClickListener(this));

		// The keyboard action key on the signature field hides the keyboard.
		signatureView.setOnEditorActionListener(new SettingEditorListener(this));

		loadUserInfo();
	}

	@Override
	public final void onBackPressedAction() {
		// Back ends with RESULT_OK, the same as the title-bar back button.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void bindListeners() {
		// do nothing
	}

	/**
	 * 校验输入的用户信息，有错误时返回 true
	 */
	public final boolean validateUserInfo() {
		// Both fields are checked before returning, so nickname and signature errors can show
		// together.
		boolean hasError = false;
		String trimmedName = nicknameView.getText().toString().trim();
		if (trimmedName != null && !"".equals(trimmedName)) {
			// Length is tested before the pattern so the message names the range: "ab" fails on
			// length, while "ab cd" passes length but fails the pattern because spaces are not
			// allowed.
			if (trimmedName.length() > 30 || trimmedName.length() < 4) {
				nicknameView.setError("昵称为4-30个字符! ");
				hasError = true;
			} else if (!trimmedName.matches("[\u4e00-\u9fa5a-zA-Z0-9_-]{4,30}$")) {
				nicknameView.setError("昵称支持中英文，数字或者减号或者下划线! ");
				hasError = true;
			}
		} else {
			nicknameView.setError("昵称不能为空! ");
			hasError = true;
		}

		// The variable is reused for the trimmed signature; only an upper limit of 80 applies, so
		// an empty signature passes.
		trimmedName = signatureView.getText().toString().trim();
		if (trimmedName.length() > 80) {
			signatureView.setError("个性最大长度为80个字符! ");
			hasError = true;
		}
		return hasError;
	}

	/**
	 * 保存用户信息
	 */
	public final void saveUserInfo() {
		// SaveCallback hides this progress indicator on both its success and failure paths.
		showProgress("正在保存用户信息, 请稍等...");
		MultipartEntity entity = new MultipartEntity();
		StringBuffer contentBuffer = new StringBuffer();
		// All fields go into one query-style string that is encrypted whole below; nickname and
		// signature are URL-encoded so an & or = inside them cannot split fields.
		contentBuffer
				.append("access_token=")
				.append(PreferenceHelper.getStringOrEmpty(SettingActivity.this,
						"pref.access_token"))
				.append("&vvid=")
				.append("android_".concat(AppUtil.getVersionName(this, "com.norlanix.nBJ")))
				.append("&nickname=")
				.append(URLEncoder.encode(nicknameView.getText().toString()
						.trim()))
				.append("&signature=")
				.append(URLEncoder.encode(signatureView.getText().toString()
						.trim()));
		// Gender code: boy 1, girl 2, anything else including no selection 0, matching the codes
		// the handler reads back in message 7.
		int genderType = genderGroup.getCheckedRadioButtonId();
		if (R.id.boy_radioButton == genderType) {
			contentBuffer.append("&gender=1");
		} else if (R.id.gril_radioButton == genderType) {
			contentBuffer.append("&gender=2");
		} else {
			contentBuffer.append("&gender=0");
		}
		ArrayList checkedIds = interestAdapter.getCheckedIds();
		StringBuffer interests = new StringBuffer();
		if (checkedIds != null && checkedIds.size() > 0) {
			// Checked ids are joined with commas, e.g. ["3","7"] becomes "3,7"; with none checked
			// the interest value is empty.
			for (int i = 0; i < checkedIds.size(); i++) {
				if (i == 0) {
					interests.append((String) checkedIds.get(i));
				} else {
					interests.append(",").append((String) checkedIds.get(i));
				}
			}
		}
		contentBuffer.append("&interest=").append(interests.toString());
		contentBuffer.append("&city_id=").append(cityId + "");
		// The avatar travels as its own file part, outside the encrypted string.
		if (avatarPath != null && avatarPath.length() > 0) {
			entity.addPart("avatar", new FileBody(new File(avatarPath)));
		}
		String sEncryptContent = null;
		// If encoding fails the stack trace is printed and the request is still sent, without the
		// encrypt part.
		try {
			sEncryptContent = AesCipher.encrypt(contentBuffer.toString(),
					"nBJ2012nightlife");
			entity.addPart("encrypt", new StringBody(sEncryptContent, Charset.defaultCharset()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// HttpRequestTask sends the entity, and SaveCallback receives the reply.
		new HttpRequestTask(SettingActivity.this, "https://api.example/api.php"
				.concat("/v1/member/user/edit_user"), entity,
				new SaveCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 6 is the city picker; result code 1 carries city_id, read as 1 if absent, and
		// city_name.
		if (6 == requestCode && 1 == resultCode) {
			cityId = data.getIntExtra("city_id", 1);
			cityNameView.setText(data.getStringExtra("city_name"));
		} else if (requestCode == 7 && data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = (Bitmap) extras.getParcelable("data");
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				// The bitmap is compressed to JPEG at quality 100 before any file work.
				photo.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
				if (cacheDir != null) {
					try {
						byte[] imageByte = outstream.toByteArray();
						String sDirectory = cacheDir
								.concat(imageDirectory)
								.concat(File.separator);
						File directory = new File(sDirectory);
						// If mkdirs fails, garbage collection is requested and one mkdir is tried;
						// a directory that exists but is not writable is deleted and created
						// again.
						if (!directory.exists()) {
							if (!directory.mkdirs()) {
								System.gc();
								new File(sDirectory).mkdir();
							}
						} else if (!directory.canWrite()) {
							directory.delete();
							new File(sDirectory).mkdirs();
						}
						// Any earlier facephoto.jpg is removed first, so each pick replaces the
						// single cached avatar.
						File cacheFile = new File(sDirectory + "facephoto.jpg");
						if (cacheFile.exists() || cacheFile.isFile()) {
							cacheFile.delete();
						}
						try {
							cacheFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						FileUtils
								.writeByteArrayToFile(new File(sDirectory + "facephoto.jpg"),
										imageByte);
						sDirectory = sDirectory + "facephoto.jpg";
						// avatarPath is set only after the write succeeds; it makes saveUserInfo
						// upload the file and message 36 delete the old cached image.
						avatarPath = cacheDir
								.concat(imageDirectory)
								.concat(File.separator)
								.concat("facephoto.jpg");
						Options imageOptions = new Options();
						imageOptions.inJustDecodeBounds = false;
						imageOptions.inDither = false;
						imageOptions.inPurgeable = true;
						imageOptions.inInputShareable = true;
						imageOptions.inTempStorage = new byte[32 * 1024];
						imageOptions.inSampleSize = 4;
						// The cached file is decoded and shown at once, so the preview is the file
						// that will be uploaded.
						Bitmap imageBitmap = BitmapFactory.decodeFile(
								avatarPath, null);
						BitmapDrawable drawable = new BitmapDrawable(imageBitmap);
						avatarView.setImageDrawable(drawable);
					} catch (IOException e) {
						e.printStackTrace();
						// Clearing avatarPath after a write error stops saveUserInfo from sending
						// a file that was not written.
						avatarPath = "";
						ToastUtils.showError(SettingActivity.this,
								"保存头像出错! ");
					}
				}
			}
		}
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable) loadingImage.getBackground()).start();
		return true;
	}

}
