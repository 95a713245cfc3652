/*
 * Screen that edits share text and sends it, with an optional image, to the service named by the
 * type extra. onCreate picks the text extra by type and looks for a downloaded image, then shows
 * it or hides the image area. The visibility of the image area is later the only record of whether
 * the image is sent. finishSharing posts message 3 with the text and the image flag to the
 * handler. sendShare posts with the token stored for the type, or starts authorization when none
 * is stored.
 */
package com.norlanix.share.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.nBJ.R;
import com.norlanix.share.publish.PublishFeedTask;
import com.norlanix.share.publish.PublishRecordTask;
import com.norlanix.share.publish.PublishTencentTask;
import com.norlanix.share.publish.PublishWeiboTask;
import com.norlanix.share.renren.RenrenSession;
import com.norlanix.share.sdk.ImageSaver;
import com.norlanix.share.sdk.OauthUrls;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StringUtils;
import com.weibo.net.Weibo;
import com.weibo.net.AccessToken;

import java.io.File;

/**
 * 编辑并发送分享内容(新浪微博、腾讯微博、人人网、开心网)
 */
public class ShareMessageActivity extends Activity implements View.OnClickListener {

	public static final String CONTENT_KEY = "share_content";
	public static final String QQ_CONTENT_KEY = "share_qq_content";
	public static final String IMAGE_URL_KEY = "share_image_url";
	public static final String SMS_CONTENT_KEY = "share_sms_content";

	View imageLayout;
	EditText contentEdit;
	String accessToken;
	String expiresIn;

	String type;
	String imageUrl;
	String imagePath;
	String prefix;
	Handler handler = new ShareMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_message);
		Bundle bundle = getIntent().getExtras();
		type = bundle.getString("type");
		imageUrl = bundle.getString(IMAGE_URL_KEY);
		prefix = bundle.getString("prefix");

		contentEdit = (EditText) findViewById(R.id.share_message_edit);
		// Type "QQ" reads its own text extra; every other type reads CONTENT_KEY.
		contentEdit.setText(bundle.getString("QQ".equals(type) ? QQ_CONTENT_KEY : CONTENT_KEY));
		imageLayout = findViewById(R.id.share_message_image_layout);
		imageLayout.setOnClickListener(this);
		findViewById(R.id.share_message_btn_send).setOnClickListener(this);

		// 已下载图片的本地路径, 复制一份带扩展名的用于上传
		if (!StringUtils.isEmpty(imageUrl)) {
			// The stored file-type extension is removed from imageUrl. With the folder
			// "/sdcard/nBJ/image/" and the type "jpg", the imageUrl "ads/a.jpg" maps to
			// "/sdcard/nBJ/image/ads/a". String.replace removes every occurrence, not only the
			// last one.
			File file = new File(PreferenceHelper.getStringOrEmpty(this, "share.image_downimage_url")
					+ imageUrl.replace("." + PreferenceHelper.getStringOrEmpty(this, "share.file_type"), ""));
			if (file.exists()) {
				imagePath = new ImageSaver(this).saveImage(file, imageUrl);
			}
		}
		if (imagePath == null) {
			imageLayout.setVisibility(View.GONE);
		} else {
			((ImageView) findViewById(R.id.share_message_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}

		// Reads the key and secret that LoadingActivity.initShareConfig writes.
		Weibo.getInstance().setupConsumerConfig(PreferenceHelper.getStringOrEmpty(this, "share.sina_app_key"),
				PreferenceHelper.getStringOrEmpty(this, "share.sina_app_secret"));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.share_message_btn_send) {
			finishSharing();
		} else {
			new AlertDialog.Builder(this).setMessage("不分享图片?")
					.setPositiveButton("确定", new HideViewClickListener(this)).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * 发送: obj为内容, arg1为1时带图片
	 */
	void finishSharing() {
		// Hiding the image area, either through the dialog or because no image was found, is what
		// turns the image off.
		int withImage = imageLayout.getVisibility() == View.VISIBLE ? 1 : 0;
		Message.obtain(handler, 3, withImage, 0, contentEdit.getText().toString()).sendToTarget();
	}

	void sendShare(String body, int withImage) {
		// For type "Sina" the keys become share.sina_access_token and share.sina_access_secret.
		String prefKey = "share." + type.toLowerCase() + "_access_";
		String token = PreferenceHelper.getStringOrEmpty(this, prefKey + "token");
		if (StringUtils.isEmpty(token)) {
			// 未绑定, 先授权
			authorize();
			return;
		}
		// The local copy's path is passed only when the flag is 1.
		String image = withImage == 1 ? imagePath : null;
		if ("Sina".equals(type)) {
			Weibo.getInstance().setAccessToken(new AccessToken(token, PreferenceHelper.getStringOrEmpty(this, prefKey + "secret")));
			new PublishWeiboTask(this, image, body, handler).execute();
		} else if ("QQ".equals(type)) {
			new PublishTencentTask(this, body, token, PreferenceHelper.getStringOrEmpty(this, prefKey + "secret"), image,
					handler).execute();
		} else if ("renren".equals(type)) {
			RenrenSession.getInstance(this).setAccessToken(token);
			// This service gets the remote address, prefix + imageUrl, instead of the local file
			// path.
			new PublishFeedTask(this, body, image == null ? null : prefix + imageUrl, handler).execute();
		} else if ("kaixin".equals(type)) {
			// A type that matches none of these branches sends nothing.
			new PublishRecordTask(this, body, image, handler).execute();
		}
	}

	void authorize() {
		if ("Sina".equals(type)) {
			Weibo.getInstance().authorize(this, new WeiboAuthListener(this));
		} else {
			new AccessTokenFetcher(this, new OauthUrls().authorizeUrl(this, type), new OauthCallback(this, type));
		}
	}
}
