/*
 * Runs SettingActivity's UI updates for numbered messages posted by its callbacks. Message 16
 * reloads the profile, 24 requests the interest list, and 7 fills the form from userInfo and
 * interestList and starts the avatar download. Message -9999 shows an image file, 11 shows a
 * toast, and 36 broadcasts a settings change and deletes the old cached avatar. It reads and
 * writes the activity's fields directly, so userInfo must be set before 7 arrives.
 */
package com.norlanix.app.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.dao.CityDao;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.CityPo;
import com.norlanix.mimigo.model.InterestingPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.nBJ.setting.adapter.CheckBoxAdapter;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

final class SettingHandler extends Handler {

	final SettingActivity activity;

	SettingHandler(SettingActivity settingActivity) {
		this.activity = settingActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Two separate if chains test message.what; each code matches at most one branch, and
		// unknown codes do nothing.
		if (16 == message.what) {
			activity.loadUserInfo();
		} else if (24 == message.what) {
			// load the interest list for the current city
			activity.showLoading();
			// The city sent is the stored pref.city_id value, not the cityId on the form.
			String contentUrl = "https://api.example/api.php"
					.concat("/v1/interest/list_interest")
					.concat("?access_token=")
					.concat(PreferenceHelper.getStringOrEmpty(activity,
							"pref.access_token"))
					.concat("&vvid=")
					.concat("android_")
					.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ"))
					.concat("&city_id=")
					.concat(PreferenceHelper.getIntWithDefaultOne(activity,
							"pref.city_id") + "").concat("&get_for=user");
			new AccessTokenFetcher(activity, contentUrl,
					new InterestListCallback(activity));
		} else if (7 == message.what) {
			// Nothing is filled or made visible until userInfo is set; while it is null the
			// loading view stays.
			UserInfoPo userInfo = activity.userInfo;
			if (userInfo != null) {
				// getPhone supplies the relative avatar path here; a placeholder shows while
				// DownloadThread fetches imagePrefix plus that path.
				String imagePath = userInfo.getPhone();
				if (imagePath != null && imagePath.length() != 0) {
					activity.avatarView.setImageResource(R.drawable.load_90_90);
					String cacheDir = StorageUtils.getSdCardPathOrWarn(
							activity,
							null);
					if (cacheDir != null) {
						// Example: "u/12/abc.jpg" gives directory "u/12/" and name "abc"; a path
						// with no slash gives an empty directory and the whole name, and a name
						// with no dot is kept whole.
						String imageDir = imagePath.substring(0, imagePath
								.lastIndexOf("/") + 1);
						String imageName = imagePath.substring(imagePath
								.lastIndexOf("/") + 1);
						String imageFile = imageName.lastIndexOf(".") < 0 ? imageName : imageName.substring(0, imageName
								.lastIndexOf("."));
						// The target is cacheDir plus imageDirectory plus the path's own
						// directory, and the thread is given activity.handler to report to.
						new DownloadThread(activity.imagePrefix
								.concat(imagePath), cacheDir
								.concat(SettingActivity.imageDirectory)
								.concat(imageDir), imageFile, activity.handler,
								"", activity.hasNetwork).start();
					}
				} else {
					activity.avatarView.setImageResource(activity.defaultAvatarRes);
				}

				// Avatar taps are enabled only after the profile is shown.
				activity.avatarView.setOnClickListener(new SettingClickListener(
						activity));
				activity.nicknameView.setText(userInfo.getAvatarUrl());
				// getRealName carries the gender code here: "1" is boy, "2" is girl, anything else
				// is other.
				if ("1".equals(userInfo.getRealName())) {
					activity.genderGroup.check(R.id.boy_radioButton);
				} else if ("2".equals(userInfo.getRealName())) {
					activity.genderGroup.check(R.id.gril_radioButton);
				} else {
					activity.genderGroup.check(R.id.other_radioButton);
				}
				activity.signatureView.setText(userInfo.getEmail());
				// getGender supplies the city id; an id CityDao does not find is reset to 1 and
				// shown as 北京.
				activity.cityId = userInfo.getGender();
				CityPo city = CityDao.findById(activity.cityId);
				if (city == null) {
					activity.cityId = 1;
					activity.cityNameView.setText("北京");
				} else {
					activity.cityNameView.setText(city.getName());
				}
				// The city picker button is hidden once the profile loads.
				activity.selectCityButton.setVisibility(View.GONE);

				// Interest rows are built only when interestList already has items; otherwise the
				// adapter and list are left as they were.
				if (activity.interestList != null
						&& activity.interestList.size() > 0) {
					activity.interestItems = new ArrayList();
					// getIdCard holds the user's interest ids as a comma list; a row is marked "1"
					// when its id appears there, e.g. "3,7" checks ids 3 and 7.
					String[] interestIds = userInfo.getIdCard().split(",");
					for (int i = 0; i < activity.interestList.size(); i++) {
						HashMap itemMaps = new HashMap<String, String>();
						InterestingPo interestPo = (InterestingPo) activity.interestList
								.get(i);
						itemMaps.put(CheckBoxAdapter.KEYS[0],
								interestPo.getInterestingId()
										+ "");
						itemMaps.put(CheckBoxAdapter.KEYS[1],
								interestPo.getTitle());
						if (SettingActivity.containsItem(
								interestIds,
								interestPo.getInterestingId()
										+ "")) {
							itemMaps.put(CheckBoxAdapter.KEYS[2], "1");
						} else {
							itemMaps.put(CheckBoxAdapter.KEYS[2], "0");
						}
						activity.interestItems.add(itemMaps);
					}
					activity.interestAdapter = new CheckBoxAdapter(activity,
							activity.interestItems);
					activity.interestListView.setAdapter(activity.interestAdapter);
					LayoutParams interestParam = activity.interestListView
							.getLayoutParams();
					// The list is as tall as all its rows, e.g. 5 rows at 63 px give 315 px, so
					// every interest shows without the list scrolling by itself.
					interestParam.height = (int) (activity.itemHeight * activity.interestItems
							.size());
					interestParam.width = LayoutParams.MATCH_PARENT;
					activity.interestListView.setLayoutParams(interestParam);
					activity.interestListView
							.setOnItemClickListener(new InterestItemClickListener(
									activity));
				}

				// Save is wired last, so it only responds after the form is filled.
				activity.saveButton.setOnClickListener(new SettingClickListener(
						activity));
				activity.contentScrollView.setVisibility(View.VISIBLE);
				activity.loadingImage.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.GONE);
			}
		}
		// obj must be non-null because toString is called on it; an existing file is decoded and
		// shown, a missing one falls back to the default avatar, and an empty path changes
		// nothing.
		if (-9999 == message.what) {
			String imagePath = message.obj.toString();
			if (imagePath != null && imagePath.length() > 0) {
				File imageFile = new File(imagePath);
				if (imageFile.exists()) {
					Options options = new Options();
					options.inJustDecodeBounds = false;
					options.inDither = false;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inTempStorage = new byte[32 * 1024];
					options.inSampleSize = 4;
					Bitmap photoBitmap = BitmapFactory.decodeFile(
							imagePath, null);
					BitmapDrawable drawable = new BitmapDrawable(photoBitmap);
					activity.avatarView.setImageDrawable(drawable);
				} else {
					activity.avatarView
							.setImageDrawable(activity.resources
									.getDrawable(activity.defaultAvatarRes));
				}
			}

		} else if (11 == message.what) {
			// obj holds the toast text: a fixed string or the error_msg value from SaveCallback.
			ToastUtils.showTopInfo(activity, message.obj.toString());
		} else if (36 == message.what) {
			// notify receivers that the user settings changed
			Intent intent = new Intent();
			intent.setAction("com.norlanix.nBJ.broadcastreceiver.SettingChangeReceiver");
			activity.sendBroadcast(intent);

			// a new avatar was uploaded, so remove the old cached one
			if (activity.avatarPath != null && activity.avatarPath.length() > 0) {
				// Uses the same path split as message 7, so it deletes the file at the location
				// message 7 passes to DownloadThread: cacheDir, imageDirectory, the path's
				// directory and the base name without extension.
				String imagePath = activity.userInfo.getPhone();
				if (imagePath != null && imagePath.length() > 0) {
					String imageDir = imagePath.substring(0, imagePath
							.lastIndexOf("/") + 1);
					String imageName = imagePath.substring(imagePath
							.lastIndexOf("/") + 1);
					String imageFile = imageName.lastIndexOf(".") < 0 ? imageName : imageName.substring(0, imageName
							.lastIndexOf("."));
					String cachePath = activity.cacheDir
							.concat(SettingActivity.imageDirectory)
							.concat(imageDir);
					File photoFile = new File(cachePath + imageFile);
					Log.i("SettingActivity", "删除原来的头像。。。" + cachePath
							+ imageFile);
					if (photoFile.exists()) {
						photoFile.delete();
					}
				}
			}
		}
	}
}
