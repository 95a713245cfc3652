/*
 * Shows the list of share targets and dispatches the one the user taps. onCreate reads the share
 * text, image path, prefix, SMS text and extra text from the launching intent, deletes files left
 * under a stored upload path, loads the share types into the adapter and sizes the list to between
 * one and seven rows. handleShareItem looks at the entry's TYPE_KEYS[0] value. For Sina, QQ,
 * renren and kaixin it calls openMessageEditor, which passes text decorated by decorateContent to
 * ShareMessageActivity; "sms" opens the messaging app and "other" opens the system share chooser.
 */
package com.norlanix.share.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norlanix.share.adapter.ShareSelectAdapter;
import com.norlanix.mimigoModule.act.DimenRes;
import com.norlanix.nBJ.R;
import com.norlanix.share.sdk.ImageSaver;
import com.norlanix.share.sdk.OauthUrls;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.share.sdk.ShareTypes;
import com.norlanix.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShareSelectListActivity extends Activity {

	ShareSelectAdapter adapter;
	List shareTypes;
	ListView dataList;
	ImageButton closeButton;

	String content;
	private String prefix = null;
	String smsBody;
	private String extraText;

	OauthUrls oauthUrls;
	String imagePath;

	private String decorateContent(String content, String type) {
		if (!StringUtils.isEmpty(type)) {
			String suffix = PreferenceHelper.getStringOrEmpty(this, "share.defo_url");
			if (null != suffix && !"".equals(suffix)) {
				content += suffix;
			}
			// The type strings are compared exactly and case-sensitively, matching the literals
			// handleShareItem passes in.
			if ("Sina".equals(type)) {
				// 新浪微博
				String defaultName = PreferenceHelper.getStringOrEmpty(this,
						"share.sina.defo_name");
				if (null != defaultName && !"".equals(defaultName)) {
					content = "@" + defaultName + " " + content;
				}
			} else if ("QQ".equals(type)) {
				// QQ空间
				String defaultName = PreferenceHelper.getStringOrEmpty(this,
						"share.qq.defo_name");
				if (null != defaultName && !"".equals(defaultName)) {
					content = "@" + defaultName + " " + content;
				}
			}
		}
		return content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_sharelist);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Every extra is optional, and a missing key leaves its field null.
		if (null != bundle) {
			if (bundle.containsKey(ShareMessageActivity.CONTENT_KEY)) {
				this.content = bundle
						.getString(ShareMessageActivity.CONTENT_KEY);
			}
			if (bundle.containsKey(ShareMessageActivity.IMAGE_URL_KEY)) {
				this.imagePath = bundle
						.getString(ShareMessageActivity.IMAGE_URL_KEY);
			}
			if (bundle.containsKey("prefix")) {
				this.prefix = bundle.getString("prefix");
			}
			if (bundle.containsKey(ShareMessageActivity.SMS_CONTENT_KEY)) {
				this.smsBody = bundle
						.getString(ShareMessageActivity.SMS_CONTENT_KEY);
			}
			if (bundle.containsKey(ShareMessageActivity.QQ_CONTENT_KEY)) {
				extraText = bundle.getString(ShareMessageActivity.QQ_CONTENT_KEY);
			}
		}

		closeButton = (ImageButton) findViewById(R.id.share_close_btn);
		dataList = (ListView) findViewById(R.id.share_data_list);

		oauthUrls = new OauthUrls();

		// Files left from an earlier share are removed from the stored upload path before a new
		// share starts.
		String rootPath = PreferenceHelper.getStringOrEmpty(this,
				"share.image_uploadimage_url");
		File rootFile = new File(rootPath);
		deleteRecursive(rootFile);

		shareTypes = ShareTypes.loadShareTypes(this);
		// 加载适配器
		adapter = new ShareSelectAdapter(this, shareTypes);
		dataList.setAdapter(adapter);

		// getDimension returns pixels as a float, and intValue truncates it.
		Float itemHeightFloat = this.getResources().getDimension(
				DimenRes.itemlist_height);
		int itemHeight = itemHeightFloat.intValue();

		// 至少显示一个item的高度
		int dataHeight = itemHeight * 1 + 5;
		if (null == shareTypes || shareTypes.size() <= 0) {
			// 没有数据时候也要显示一个空白item
		} else if (shareTypes.size() < 7) {
			// 数据不满7个时按实际数量显示
			dataHeight = itemHeight * shareTypes.size() + 5;
		} else {
			// 数据满7个时显示7个项
			dataHeight = itemHeight * 7 + 5;
		}

		// These layout params come from the inflated layout and are changed in place, then
		// reapplied so the new height takes effect.
		ViewGroup.LayoutParams lp = dataList.getLayoutParams();
		lp.height = dataHeight;
		dataList.setLayoutParams(lp);

		// Both listeners receive this activity, which is how taps reach handleShareItem and the
		// close button.
		this.dataList.setOnItemClickListener(new ShareItemClickListener(this));

		closeButton.setOnClickListener(new CloseClickListener(this));

	}

	/*
	 * 删除上次残留的image文件
	 */
	private void deleteRecursive(File fileOrDirectory) {
		// Only plain files are deleted. Directories, the root included, are walked but kept, so
		// the folder tree remains after the cleanup.
		if (!fileOrDirectory.exists()) {
			return;
		}
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		} else if (fileOrDirectory.isDirectory()) {
			File[] files = fileOrDirectory.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursive(files[i]);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only on its first press and not on auto-repeat. The method returns true
		// for every key, so no key reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return true;
	}

	/**
	 * The content and the extra text are both decorated for the same type, while the image path
	 * and prefix pass through unchanged. The editor is started with request code 2.
	 */
	private void openMessageEditor(String type) {
		Bundle bundle = new Bundle();
		String contentSend = this.decorateContent(this.content, type);
		String extraTextSend = this.decorateContent(this.extraText, type);
		bundle.putString("type", type);
		bundle.putString(ShareMessageActivity.CONTENT_KEY, contentSend);
		bundle.putString(ShareMessageActivity.QQ_CONTENT_KEY, extraTextSend);
		bundle.putString(ShareMessageActivity.IMAGE_URL_KEY, this.imagePath);
		bundle.putString("prefix", this.prefix);
		Intent intent = new Intent(this, ShareMessageActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	/**
	 * An entry whose type matches none of the six literals does nothing.
	 */
	static void handleShareItem(ShareSelectListActivity activity, HashMap entry) {
		if ("Sina".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			activity.openMessageEditor("Sina");
		} else if ("QQ".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			activity.openMessageEditor("QQ");
		} else if ("renren".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			activity.openMessageEditor("renren");
		} else if ("kaixin".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			activity.openMessageEditor("kaixin");
		} else if ("sms".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			Uri smsToUri = Uri.parse("tel:");
			Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
			// The dedicated SMS text wins when it is non-empty; otherwise the plain share content
			// is sent.
			if (null != activity.smsBody && !"".equals(activity.smsBody)) {// 发短信
				intent.putExtra("sms_body", activity.smsBody);
			} else {
				intent.putExtra("sms_body", activity.content);
			}
			intent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(intent);
		} else if ("other".equals(entry.get(ShareTypes.TYPE_KEYS[0]))) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			if (!StringUtils.isEmpty(activity.imagePath)) {
				// 有图片，设置格式为图片格式
				intent.setType("image/*");
				ImageSaver saver = new ImageSaver(activity);
				String imagePath = activity.imagePath;
				String path = null;
				if (!StringUtils.isEmpty(imagePath)) {
					// 已下载图片的本地路径
					String localPath = String.valueOf(PreferenceHelper.getStringOrEmpty(saver.context,
							"share.image_downimage_url"))
							+ imagePath.replace("." + PreferenceHelper.getStringOrEmpty(saver.context, "share.file_type"), "");
					File file = new File(localPath);
					// path stays null unless the downloaded file exists and saveImage returns a
					// location.
					if (file.exists()) {
						path = saver.saveImage(file, imagePath);
					}
				}
				Uri uri = Uri.parse("file://" + path);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			} else {
				// 无图片，设置格式为纯文本
				intent.setType("text/plain");
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The chooser always receives the undecorated content as EXTRA_TEXT, with or without
			// an image.
			intent.putExtra(Intent.EXTRA_TEXT, activity.content);
			activity.startActivity(Intent.createChooser(intent, "分享"));
		}
	}
}
