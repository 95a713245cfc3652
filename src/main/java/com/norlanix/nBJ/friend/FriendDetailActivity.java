/*
 * Shows one user's profile, switching between a loading state, the filled-in content and a
 * tap-to-retry error. The profile and the add-friend requests go through AccessTokenFetcher with
 * callback objects. FriendDetailHandler receives the UI-thread messages that re-run loadUserInfo,
 * call showUserInfo, show toasts and set the downloaded avatar. userId must be read by initViews
 * before initData runs, because loadUserInfo concatenates it into the request URL.
 */
package com.norlanix.nBJ.friend;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.dao.CityDao;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.CityPo;
import com.norlanix.mimigo.model.UserInfoPo;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;

public class FriendDetailActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {

    TextView loadingText, nameText, signText, favText, titleText, activityStartText, activityJoinText, addressText;
    String userId, imagePrefix;
    Button addFriendButton, backButton;
    LinearLayout contentLayout;
    ImageView loadingImage, facePhoto;
    /**
     * Shown when the user has no avatar path, and by FriendDetailHandler when the downloaded file
     * is missing.
     */
    int defaultFaceRes = R.drawable.photo_image72;
    Resources resources;
    /**
     * showUserInfo does nothing while this is null.
     */
    UserInfoPo userInfo;
    /**
     * Built during field initialisation, so it binds to the looper of the thread that creates the
     * activity.
     */
    Handler handler = new FriendDetailHandler(FriendDetailActivity.this);

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without a "userid" extra, userId stays null.
        if (bundle.containsKey("userid")) {
            userId = bundle.getString("userid");
        }
    }

    @Override
    public final void initData() {
        // The layout is set first, so every findViewById below can find its view.
        setContentView(R.layout.activity_friendetail);
        backButton = (Button) findViewById(R.id.btn_back_titlebar);
        titleText = (TextView) findViewById(R.id.text_titlebar);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout_friendetail);
        loadingImage = (ImageView) findViewById(R.id.image_loading);
        loadingText = (TextView) findViewById(R.id.text_loading);
        facePhoto = (ImageView) findViewById(R.id.facephoto_friendetail);
        nameText = (TextView) findViewById(R.id.name_friendetail);
        activityStartText = (TextView) findViewById(R.id.activity_start_friendetail);
        activityJoinText = (TextView) findViewById(R.id.activity_join_friendetail);
        addressText = (TextView) findViewById(R.id.address_friendetail);
        signText = (TextView) findViewById(R.id.sign_friendetail);
        favText = (TextView) findViewById(R.id.fav_friendetail);
        addFriendButton = (Button) findViewById(R.id.btn_addfriend_friendetail);
        resources = this.getResources();

        // This prefix is joined to the relative avatar path to form the download URL.
        imagePrefix = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://images.example/");

        // init content.
        titleText.setText(getString(R.string.text_friendetail));

        backButton.setOnClickListener(new FriendDetailButtonListener(FriendDetailActivity.this));

        // The loading animation is started from onPreDraw, once the image is about to draw.
        loadingImage.getViewTreeObserver().addOnPreDrawListener(FriendDetailActivity.this);

        loadUserInfo();

        groupKey = pageNames[1];
    }

    /**
     * Resets the screen to its loading state. It then either starts the profile request or, when
     * offline, shows the no-network text; the content stays hidden until showUserInfo runs.
     */
    final void loadUserInfo() {
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setText(resources.getString(R.string.text_loading));
        loadingText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        if (hasNetwork) {
            // The query carries the access token, the app version, the profile's uid and the
            // logged-in user as f_uid.
            String url = "https://api.example/api.php".concat("/v1/user/show")
                    .concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token"))
                    .concat("&vvid=android_").concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"))
                    .concat("&uid=").concat(userId)
                    .concat("&f_uid=").concat(PreferenceHelper.getStringOrEmpty(this, "pref.login_userid"));
            new AccessTokenFetcher(FriendDetailActivity.this, url, new FriendInfoCallback(FriendDetailActivity.this));
        } else {
            String msg = FriendDetailActivity.this.getString(R.string.text_nonetwork);
            contentLayout.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            // If the no-network string is empty, the no-content text is shown instead.
            if (msg != null && msg.length() > 0) {
                loadingText.setText(msg);
            } else {
                loadingText.setText(FriendDetailActivity.this
                        .getString(R.string.text_nocontent));
            }
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the profile views from userInfo and replaces the loading views with the content; while
     * userInfo is null the screen is left unchanged.
     */
    final void showUserInfo() {
        if (userInfo != null) {
            // The trailing space ends the name part, and its length is where the colour span
            // starts: for "Ann " plus "女" the span covers index 4 to 5.
            final String nameString = userInfo.getAvatarUrl() + " ";
            final StringBuffer sBuffer = new StringBuffer();
            // Code "1" appends 男 and "2" appends 女; any other value leaves the coloured part
            // empty.
            if ("1".equals(userInfo.getRealName())) {
                sBuffer.append("男");
            } else if ("2".equals(userInfo.getRealName())) {
                sBuffer.append("女");
            }
            final String fullName = new StringBuilder().append(nameString).append(sBuffer.toString()).toString();
            final SpannableString spStr = new SpannableString(fullName);
            final ForegroundColorSpan foreSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_drakblue));
            spStr.setSpan(foreSpan, nameString.length(), spStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            nameText.setText(spStr);

            activityStartText.setText("发起活动次数：" + userInfo.getCity());
            activityJoinText.setText("一起活动次数：" + userInfo.getDistrict());

            // get city name by id.
            final CityPo cityPo = CityDao.findById(userInfo.getGender());
            if (cityPo != null) {
                addressText.setText(cityPo.getName());
            }

            signText.setText(userInfo.getEmail());
            favText.setText(userInfo.getAddress());

            final String avatarName = userInfo.getPhone();

            if (avatarName != null && avatarName.length() != 0) {
                // The placeholder stays up while downloading; when no storage path is available,
                // no download starts and it remains.
                facePhoto.setImageResource(R.drawable.load_90_90);
                String path = StorageUtils.getSdCardPathOrWarn(this, null);
                if (path != null) {
                    // 路径有效才下载
                    String dir = avatarName.substring(0, avatarName.lastIndexOf("/") + 1);
                    String name = avatarName.substring(avatarName.lastIndexOf("/") + 1);
                    name = name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
                    String savePath = path.concat(imageDirectory).concat(dir);
                    // Results come back through handler, whose -9999 case reads a file path.
                    new DownloadThread(imagePrefix.concat(avatarName),
                            savePath, name, handler, "", hasNetwork).start();
                }
            } else {
                facePhoto.setImageResource(defaultFaceRes);
            }
            final String loginUserId = PreferenceHelper.getStringOrEmpty(this, "pref.login_userid");
            // The add button is hidden when nobody is logged in, when this is the logged-in user's
            // own profile, or when getRemark is "1"; otherwise it gets a click listener.
            if ("".equals(loginUserId) || loginUserId.equals(userId) ||
                    "1".equals(userInfo.getRemark())) {
                addFriendButton.setVisibility(View.GONE);
            } else {
                addFriendButton.setOnClickListener(new FriendDetailButtonListener(this));
            }
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a progress message and posts the add request for userId; FriendDetailAddCallback
     * receives the reply.
     */
    final void addFriend() {
        showProgress("正在申请添加好友, 请稍等...");
        String url = "https://api.example/api.php".concat("/v1/member/friend/add").concat("?access_token=")
                .concat(PreferenceHelper.getStringOrEmpty(this, "pref.access_token")).concat("&f_uid=").concat(userId);
        // the query carries the access token, so only the path is logged
        Log.i("FriendDetailActivity", "添加好友url.." + url.substring(0, url.indexOf('?')));
        new AccessTokenFetcher(this, url, new FriendDetailAddCallback(this));
    }

    /**
     * Hides the content and turns the status text into a tappable retry prompt.
     */
    final void showError() {
        contentLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        // the leading "a" is replaced by the refresh icon
        SpannableString spStr = new SpannableString("a请点击重试");
        Drawable drawable = resources.getDrawable(R.drawable.image_refresh);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers index 0 to 1, exactly the placeholder character.
        spStr.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        loadingText.setText(spStr);
        loadingText.setVisibility(View.VISIBLE);
        // Tapping the text passes control to FriendDetailRetryClickListener.
        loadingText.setOnClickListener(new FriendDetailRetryClickListener(this));
    }

    @Override
    public final void bindListeners() {

    }

    @Override
    public final void onBackPressedAction() {
        setResult(RESULT_OK);
        FriendDetailActivity.this.finish();
    }

    @Override
    public boolean onPreDraw() {
        // The image background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getBackground(); // 加载动画
        loadingAnimation.start();
        // Returning true lets the pending draw go ahead; start() runs on every pre-draw pass.
        return true;
    }

}
