/*
 * Shows one shop's details: the shop is fetched by id, the view shows a loading state until then,
 * and then either the full details or a failure message. initViews reads the caller's extras, and
 * initData binds views, wires the buttons, shows the loading state, calls loadShop and registers
 * an action-change receiver. loadShop builds the request URL and passes it to AccessTokenFetcher
 * with WhereDetailResponseCallback. The static showShop and showLoadFailed write into this
 * activity's fields, so they read shop, actions and the views directly. Handlers created as field
 * initializers receive shop images and per-action images, and the receiver is unregistered in
 * onDestroy.
 */
package com.norlanix.nBJ.where;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.activity.action.LanuchActionActivity;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver;
import com.norlanix.nBJ.friend.FriendActivity;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.mimigo.model.ShopPo;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.nBJ.where.adapter.SpaceActionAdapter;
import com.norlanix.util.AppUtil;
import com.norlanix.util.DateUtils;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Acts as its own pre-draw listener so it can start the loading animation.
 */
public class WhereDetailActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener{

	/**
	 * When this is "ActionDetailActivity", initData does not make the option button visible.
	 */
	private String fromActivity;
	/**
	 * Appended directly to the request URL, so loadShop needs it to be non-null, because
	 * String.concat rejects null.
	 */
	private String shopId;
	
	Button backButton;

    //标题位置
    TextView titleView;
    Button optionButton;
    
    RelativeLayout containerLayout;
    ImageView loadingImage;
    TextView loadingText;						//屏幕中文字
    
    ImageView spaceInfoImage;	// 空间的图片
    Button telButton;

    RatingBar ratingBar;// 评分
    TextView perPriceView;
    TextView telView;							// 空间的电话位置
    TextView addressView;						// 空间的地址
    
    Button shareButton;							// 分享按钮信息
    
    TextView describeView;
    
    LinearLayout actionsLayout;
    TextView timeView;
    TextView busView;
        
    //底部按钮
    ImageButton friendButton;
    ImageButton messageButton;
    ImageButton indexButton;
    ImageButton myActionButton;
    ImageButton settingButton;
    
    /**
     * showShop reads each element as a HashMap keyed by SpaceActionAdapter.keys: image URL at 1,
     * title at 2, and a start time in seconds, as a string, at 3.
     */
    LinkedList actions = new LinkedList();
/**
 * Index i holds the ImageView of action row i, and that row's download is tagged with the text of
 * i.
 */
ArrayList actionImages = new ArrayList();
    LayoutInflater inflater; // 布局渲染器
    Resources resources;

    //底部按钮跳转
    static void openBottomTab(WhereDetailActivity activity, int viewId) {
		switch (viewId) {
			case R.id.btn_bottom_friend:
				NavigationUtils.startActivityForResult(activity, FriendActivity.class, 1);
				break;
			case R.id.btn_bottom_message:
				NavigationUtils.startActivityForResult(activity, MessageActivity.class, 1);
				break;
			case R.id.btn_bottom_my_action:
				NavigationUtils.startActivityForResult(activity, MyActionActivity.class, 1);
				break;
			case R.id.btn_bottom_setting:
				NavigationUtils.startActivityForResult(activity, SettingActivity.class, 1);
				break;
			default:
				break;
		}
	}

    //加载失败时显示提示
    static void showLoadFailed(WhereDetailActivity activity, String message) {
		activity.containerLayout.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingText.setText(message);
		activity.titleView.setText("未知商户");
	}

    //显示商户详情及其活动
    static void showShop(WhereDetailActivity activity) {
		activity.containerLayout.setVisibility(View.VISIBLE);
		activity.loadingImage.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.titleView.setText(activity.shop.getName());
		activity.actionsLayout.removeAllViews();
		activity.actionImages.clear();
		if (activity.actions.size() == 0) {
			activity.findViewById(R.id.space_dynamic_layout).setVisibility(View.GONE);
			activity.findViewById(R.id.space_dynamic_title).setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.space_dynamic_layout).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.space_dynamic_title).setVisibility(View.VISIBLE);
			// Taken once, so every row is measured against the same instant.
			Date now = new Date();
			for (int i = 0; i < activity.actions.size(); i++) {
				HashMap map = (HashMap) activity.actions.get(i);
				View itemView = activity.inflater.inflate(R.layout.list_item_space_action, null);
				ImageView imageView = (ImageView) itemView.findViewById(R.id.image_listitem_space_action);
				activity.actionImages.add(imageView);
				TextView titleText = (TextView) itemView.findViewById(R.id.title_listitem_space_action);
				TextView contentText = (TextView) itemView.findViewById(R.id.content_listitem_space_action);
				String imageUrl = (String) map.get(SpaceActionAdapter.keys[1]);
				if (StringUtils.isEmpty(imageUrl)) {
					imageView.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.photo_image60));
				} else {
					// With no storage path, no download starts and the ImageView keeps its layout
					// background.
					String storagePath = StorageUtils.getSdCardPathOrWarn(activity, null);
					if (storagePath != null) {
						// Example: imageUrl "a/b/pic.jpg" with i = 2 gives urlDir "a/b/",
						// urlFileName "pic.jpg" and fileName "pic2". A URL with no "/" gives an
						// empty urlDir and the whole URL as the file name.
						String urlDir = imageUrl.substring(0, imageUrl.lastIndexOf("/") + 1);
						String urlFileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
						// 文件名去掉扩展名（若有）并加上序号
						int dotIndex = urlFileName.lastIndexOf(".");
						// The index suffix keeps rows that share a URL from writing the same file.
						String fileName = (dotIndex < 0 ? urlFileName : urlFileName.substring(0, dotIndex)) + i;
						// The image is fetched from imagePrefix + imageUrl, saved under the
						// storage path, imageDirectory and the URL's directory part, and reported
						// to actionImageHandler with tag i.
						String saveDir = storagePath.concat(imageDirectory).concat(urlDir);
						new DownloadThread(activity.imagePrefix.concat(imageUrl), saveDir, fileName,
								activity.actionImageHandler, "" + i, activity.hasNetwork).start();
					}
				}
				titleText.setText(Html.fromHtml((String) map.get(SpaceActionAdapter.keys[2])));
				// 时间戳为秒，距今的小时数
				long hours = Math.abs(DateUtils.getDateDiff(10,
						new Date(Long.valueOf((String) map.get(SpaceActionAdapter.keys[3]) + "000")), now));
				// Only more than 24 hours switches to days, using integer division: 50 hours gives
				// "2天后", while exactly 24 hours gives "24小时后".
				contentText.setText(Html.fromHtml(hours > 24L
						? (hours / 24L) + "天后"
						: hours + "小时后"));
				itemView.setOnClickListener(new WhereDetailActionClickListener(activity, map));
				activity.actionsLayout.addView(itemView);
			}
		}
		// The rating goes through its string form to become a float.
		activity.ratingBar.setRating(Float.valueOf(String.valueOf(activity.shop.getRating())));
		activity.perPriceView.setText(Html.fromHtml("<Font SIZE='50' COLOR='#444444'>人均：</FONT><FONT SIZE='20' COLOR='#4c5968'>"
				+ activity.shop.getPerPrice() + "</FONT>"));
		// With no number, the tel button is made unclickable.
		if (StringUtils.isEmpty(activity.shop.getTel())) {
			activity.telView.setText(Html.fromHtml("<Font SIZE='50' COLOR='#444444'>电话：</FONT><FONT SIZE='20' COLOR='#4c5968'>暂无该商户联系电话</FONT>"));
			activity.telButton.setClickable(false);
		} else {
			activity.telView.setText(Html.fromHtml("<Font SIZE='50' COLOR='#444444'>电话：</FONT><FONT SIZE='20' COLOR='#4c5968'>"
					+ (activity.shop.getTel() == null ? "无" : activity.shop.getTel()) + "</FONT>"));
			activity.telButton.setClickable(true);
			activity.telButton.setOnClickListener(new WhereDetailClickListener(activity));
		}
		activity.addressView.setText(Html.fromHtml(activity.shop.getAddress()));
		// The description section shows the shop's district and is hidden when that is empty.
		String description = activity.shop.getDistrict();
		if (StringUtils.isEmpty(description)) {
			activity.findViewById(R.id.space_describe_layout).setVisibility(View.GONE);
			activity.findViewById(R.id.space_descirbe_title).setVisibility(View.GONE);
		} else {
			activity.describeView.setText(description);
		}
		if (StringUtils.isEmpty(activity.shop.getOpenTime())) {
			activity.findViewById(R.id.space_else_time).setVisibility(View.GONE);
		} else {
			activity.timeView.setText(activity.shop.getOpenTime());
		}
		if (StringUtils.isEmpty(activity.shop.getBusInfo())) {
			activity.findViewById(R.id.space_else_bus).setVisibility(View.GONE);
		} else {
			activity.busView.setText(activity.shop.getBusInfo());
		}
		// The whole extra-info section is hidden only when both the opening time and the bus info
		// are empty.
		if (StringUtils.isEmpty(activity.shop.getOpenTime()) && StringUtils.isEmpty(activity.shop.getBusInfo())) {
			activity.findViewById(R.id.space_else_layout).setVisibility(View.GONE);
			activity.findViewById(R.id.space_else_title).setVisibility(View.GONE);
		}
	}

    /**
     * The query carries the stored access token, "android_" plus the app's version name, and
     * shop_id. WhereDetailResponseCallback handles the response.
     */
    final void loadShop() {
		String url = "https://api.example/api.php";
		url = url.concat("/v1/shop/show");
		url = url.concat("?access_token=");
		url = url.concat(PreferenceHelper.getStringOrEmpty(this,  "pref.access_token"));
		url = url.concat("&vvid=android_");
		url = url.concat(AppUtil.getVersionName(this,  "com.norlanix.nBJ"));
		url = url.concat("&shop_id=");
		url = url.concat(shopId);
		
		new AccessTokenFetcher(this, url, new WhereDetailResponseCallback(this));
	
	}

    //继续回退
    final void closeWithResult() {
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Stays null until the shop is set; launchActionWithShop does nothing while it is null.
	 */
	ShopPo shop;
	/**
	 * "for_shop" makes the launch button return the shop to the caller instead of opening the
	 * launch screen.
	 */
	String requestFor = "";
	//进入发起活动
    final void launchActionWithShop() {
    	
    	if(shop != null){
    		Bundle extras = new Bundle();
    		extras.putString("shop_name", shop.getName());
    		extras.putString("shop_address", shop.getAddress());
    		extras.putString("shop_id", shop.getShopId()+"");
    		extras.putString("shop_interest_id", shop.getWebsite()+"");
    		
    		
    		if("for_shop".equals(requestFor)){
    			Intent intent = new Intent();
    			intent.putExtras(extras);
    			setResult(1, intent);
    			finish();
    		}else {
        		NavigationUtils.startActivityForResultWithExtras(this, LanuchActionActivity.class, 8, extras);
    		}
    	}
    }
	ActionChangeReceiver receiver;
	@Override
	public final void initViews() {

		Bundle extras = getIntent().getExtras();
    	// Each key is optional. A missing request_for keeps "", which is not "for_shop".
    	if(extras != null){
    		if(extras.containsKey("from_activity")){
    			this.fromActivity = extras.getString("from_activity");
    		}
    		if(extras.containsKey("id")){
    			this.shopId = extras.getString("id");
    		}
    		if(extras.containsKey("request_for")){
    			this.requestFor = extras.getString("request_for");
    		}
    	}
	}

	@Override
	public final void initData() {

		// Must come before any findViewById call here, because those look up views in this layout.
		setContentView(R.layout.activity_where_detail);

		
		//标题
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		
		//容器
		this.containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		//菊花
		this.loadingImage = (ImageView) findViewById(R.id.image_loading);
		this.loadingText = (TextView) findViewById(R.id.text_loading);

		this.spaceInfoImage = (ImageView) findViewById(R.id.imageview_space_info);

		this.ratingBar = (RatingBar) findViewById(R.id.rating_star_bar);
		this.perPriceView = (TextView) findViewById(R.id.textview_space_info_per_prace);
		this.telButton = (Button) findViewById(R.id.btn_space_info_tel);
		this.telView = (TextView) findViewById(R.id.textview_space_info_tel);
		this.addressView = (TextView) findViewById(R.id.textview_space_info_address);
		this.shareButton = (Button) findViewById(R.id.btn_space_info_share);
		
		this.describeView = (TextView) findViewById(R.id.space_describe_text);
		
		this.actionsLayout = (LinearLayout) findViewById(R.id.linear_space_actions);
		this.timeView = (TextView) findViewById(R.id.textview_space_time);
		this.busView = (TextView) findViewById(R.id.textview_space_bus);
		
        friendButton = (ImageButton) findViewById(R.id.btn_bottom_friend);
        messageButton = (ImageButton) findViewById(R.id.btn_bottom_message);
        indexButton = (ImageButton) findViewById(R.id.btn_bottom_index);
        myActionButton = (ImageButton) findViewById(R.id.btn_bottom_my_action);
        settingButton = (ImageButton) findViewById(R.id.btn_bottom_setting);

		resources = this.getResources();
		ready = false;
		inflater = this.getLayoutInflater();
		
		backButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));//返回
		
		// From any other caller, including when no caller was given, the option button is shown.
		if(!"ActionDetailActivity".equals(fromActivity)){
			optionButton.setVisibility(View.VISIBLE);
		}
		optionButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));//选项
		optionButton.setText("发起");
		//分享
		shareButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
		//电话
		telButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));

		//添加这段代码表示当loadingImage这组件成功加载时会调用下面的 onPreDraw方法
		this.loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		
		// Read before loadShop, so image downloads started later use this prefix.
		imagePrefix = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://images.example/");
		// The loading state is shown until showShop or showLoadFailed replaces it.
		containerLayout.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getString(R.string.text_loading));
		
		loadShop();	
		
        // Registered here and released in onDestroy.
        IntentFilter filter = new IntentFilter();
       filter.addAction("com.norlanix.nBJ.broadcastreceiver.ActionChangeReceiver");
       receiver = new WhereDetailActionReceiver(WhereDetailActivity.this);
       this.registerReceiver(receiver, filter);
        indexButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
        friendButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
        messageButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
        myActionButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
        settingButton.setOnClickListener(new WhereDetailClickListener(WhereDetailActivity.this));
        
	}

	@Override
	public final void onBackPressedAction() {
		closeWithResult();
	}

	@Override
	public final void bindListeners() {

	}
	/**
	 * Field initializers run at construction, so these handlers exist before initData starts any
	 * download or request.
	 */
	Handler shopImageHandler = new WhereDetailShopImageHandler(this);
	
	Handler loadHandler = new WhereDetailMessageHandler(WhereDetailActivity.this);

	Handler actionImageHandler = new WhereDetailActionImageHandler(this);
	String imagePrefix = "";
	boolean ready = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request 4 with result 1 is handled, and the returned intent must then be present. A
		// missing button_id gives 0, which matches no switch case in openBottomTab.
		if ( 4 == requestCode && 1 == resultCode) {
			int buttonId = data.getIntExtra("button_id", 0);
			if (buttonId == R.id.btn_option_titlebar) {
				launchActionWithShop();
			} else {
				openBottomTab(this, buttonId);
			}
		}

	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The receiver is set only once initData has run, so this check skips unregistering when
		// it never did.
		if(receiver != null){
				this.unregisterReceiver(receiver);
		}

	}
	@Override
	public boolean onPreDraw() {
		((AnimationDrawable) loadingImage.getBackground()).start();
		return true;
	}
}
