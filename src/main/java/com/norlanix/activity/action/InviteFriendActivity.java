/*
 * Lets the user pick friends from a paged server list and invite them to an event named by the
 * "actionid" extra. loadFriends requests page 1 through AccessTokenFetcher; the listeners pass
 * results to showFriends for the first page and appendMoreFriends for later ones. friends holds
 * UserInfoPo objects and selectableFriends the matching adapter maps, both appended together.
 * Avatars download on DownloadThread instances that report to loadHandler, while messageHandler
 * takes status messages such as 15, 19 and 11. inviteFriends sends the checked IDs to the invite
 * endpoint.
 */
package com.norlanix.activity.action;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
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

public class InviteFriendActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener{
	Button backButton;
	TextView titleText;
	Button optionButton;
	
	ListView listView;
	ImageView loadingImage;
	TextView loadingText;
	View footerView;
	
	LayoutInflater inflater;
	Resources resources;
	
	String actionId;
	
	/**
	 * Parsed UserInfoPo objects from all loaded pages, in list order.
	 */
	ArrayList friends;
	/**
	 * Adapter maps built from friends, appended in step with it.
	 */
	ArrayList selectableFriends;
	InviteFriendAdapter friendAdapter;
	String pageLoaded = "1";
	String avatarUrlPrefix;
	
	/**
	 * Inserted into the query by loadNextPage; loadFriends always asks for page 1.
	 */
	int page = 1;
	
	CheckBox selectAllBox;
	
	RelativeLayout optionLayout;
	
	/**
	 * Looks up city names by id while building list items; created in initData before loadFriends
	 * runs.
	 */
	com.norlanix.nBJ.dao.CityDao cityHelper;
	
	Handler messageHandler = new InviteFriendHandler(this);
	Handler loadHandler = new InviteFriendImageHandler(this);
	
	/**
	 * A null or empty array gives an empty list; a missing key or wrong type throws JSONException
	 * and stops the whole parse.
	 */
	static ArrayList parseFriends(JSONArray array) throws JSONException {
		ArrayList friends = new ArrayList();
		if(null!=array && array.length()>0){
			for(int i=0; i<array.length(); i++){
				JSONObject json = array.getJSONObject(i);
				UserInfoPo upo = new UserInfoPo();
				// Later code reads these values back through the matching getters: getPhone
				// supplies the avatar path and getGender the city id.
				upo.setUserId(json.getString("f_uid"));
				upo.setAvatarUrl(json.getString("f_nickname"));
				upo.setRealName(json.getString("gender"));
				upo.setPhone(json.getString("avatar"));
				upo.setGender(json.getInt("city_id"));
				friends.add(upo);
			}
			return friends;
		}
		return friends;
	}
	
	static void showFriends(InviteFriendActivity activity, ArrayList list) {
		if(null!=list && list.size()>0){
			if(null!=list && list.size()>0){
				activity.appendFriends(list);
				// Items are built only from the new page and appended, so friends and
				// selectableFriends stay aligned.
				activity.appendSelectable(activity.buildFriendItems(list));
				activity.friendAdapter = new InviteFriendAdapter(activity, activity.selectableFriends);
				activity.listView.setAdapter(activity.friendAdapter);
				activity.listView.setVisibility(View.VISIBLE);
				activity.loadingImage.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.GONE);
				activity.listView.setOnItemClickListener(new InviteFriendItemClickListener(activity));
				
				activity.optionButton.setText("\u9080\u8bf7");
				activity.optionButton.setVisibility(View.VISIBLE);
				activity.optionButton.setOnClickListener(new InviteFriendClickListener(activity));
				activity.optionLayout.setVisibility(View.VISIBLE);
				activity.selectAllBox.setOnClickListener(new InviteFriendClickListener(activity));
				activity.optionLayout.setOnClickListener(new InviteFriendClickListener(activity));
				
				activity.downloadAvatars(list);
			}
			
			// A new scroll listener is bound on every page shown.
			activity.bindScrollLoader();
			// a short page means there is nothing more to load
			if(list.size() < 20){
				HandlerUtil.sendMessage(activity.messageHandler, 19);
			}else{
				((TextView)activity.footerView.findViewById(R.id.text_footer))
						.setOnClickListener(new InviteFriendLoadMoreClickListener(activity));
			}
		}else{
			// An empty or null first page shows the no-friends text instead of the list.
			activity.showEmptyText(activity.getString(R.string.text_nocontent_friend));
		}
	}
	
	private void downloadAvatars(ArrayList avatars){
		// When no storage path is available, no download starts and nothing is sent to
		// loadHandler.
		String sdcardPath = StorageUtils.getSdCardPathOrWarn(this, null);
		if (null == sdcardPath) return;
		
		if (avatars != null && avatars.size() > 0) {
			for(int i=0; i<avatars.size(); i++) {
				UserInfoPo upo = (UserInfoPo)avatars.get(i);
				
				String imageUrl = upo.getPhone();
				if(null!=imageUrl && imageUrl.length()>0) {
					// Splits the path at the last slash, e.g. "a/b/c.jpg" gives dir "a/b/", name
					// "c.jpg" and tag "c"; with no slash dir is empty and name is the whole
					// string.
					String imageDir = imageUrl.substring(0, imageUrl.lastIndexOf("/")+1);
					String imageName = imageUrl.substring(imageUrl.lastIndexOf("/")+1);
					String imageTag = imageName.lastIndexOf(".") < 0 ? imageName : imageName.substring(0, imageName.lastIndexOf("."));
					imageDir = sdcardPath.concat(imageDirectory.concat(imageDir));
					
					// The user id is passed along so loadHandler can match the finished image to
					// its row.
					new DownloadThread(avatarUrlPrefix.concat(imageUrl), imageDir, imageTag, loadHandler, 
							""+upo.getUserId(), hasNetwork).start();
				} else {
					// Friends without an avatar path are reported to loadHandler at once as
					// message 5.
					HandlerUtil.sendMessage(loadHandler, 5, ""+upo.getUserId());
				}
			}
		}
	}
	
	private ArrayList buildFriendItems(ArrayList friends){
		ArrayList friendItems = new ArrayList();
		for (int i=0; i<friends.size(); i++) {
			HashMap item = new HashMap();
			UserInfoPo upo = (UserInfoPo)friends.get(i);
			// keys[0] and keys[5] both carry the user id.
			item.put(InviteFriendAdapter.keys[0], ""+upo.getUserId());//userId
			item.put(InviteFriendAdapter.keys[1], "");
			item.put(InviteFriendAdapter.keys[2], upo.getAvatarUrl());
			
			// 显示：性别 + 城市
			StringBuffer genderSb = new StringBuffer();
			// getRealName holds the value parseFriends read from "gender"; "1" and "2" get a
			// label, any other value none.
			if("1".equals(upo.getRealName())){
				genderSb.append("男 ");
			}else if("2".equals(upo.getRealName())){
				genderSb.append("女 ");
			}
			
			String cityName = "";
			// getGender holds the city id; when no city is found the line shows only the gender
			// label, or nothing.
			CityPo cpo = cityHelper.findById(upo.getGender());
			if(null!=cpo){
				cityName = cpo.getName();
				genderSb.append(cityName);
			}
			
			item.put(InviteFriendAdapter.keys[3], genderSb.toString());
			
			item.put(InviteFriendAdapter.keys[4], "");
			item.put(InviteFriendAdapter.keys[5], ""+upo.getUserId());
			
			friendItems.add(item);
		}
		
		return friendItems;
	}
	
	static void loadNextPage(InviteFriendActivity activity) {
		// Message 15 goes out before the request is made.
		HandlerUtil.sendMessage(activity.messageHandler, 15);
		String friendUrl = "https://api.server.example/api.php".concat("/v1/user/friend/1");
		// Unlike loadFriends, this request uses the page field's current value.
		String url = friendUrl.concat("?access_token=")
				.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token")).concat("&vvid=android_")
				.concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ")).concat("&uid=")
				.concat(PreferenceHelper.getStringOrEmpty(activity, "pref.login_userid")).concat("&page=" + activity.page)
				.concat("&page_num=20");
		Log.i("mi", friendUrl);
		new AccessTokenFetcher(activity, url, new InviteFriendDataListener(activity));
	}
	
	static void appendMoreFriends(InviteFriendActivity activity, ArrayList list) {
		activity.appendFriends(list);
		// appendFriends has already ignored a null or empty list, so only non-empty pages update
		// the view.
		if(null!=list && list.size()>0){
			activity.appendSelectable(activity.buildFriendItems(list));
			// The existing adapter is refreshed instead of replaced, as showFriends would do.
			activity.friendAdapter.notifyDataSetChanged();
			activity.bindScrollLoader();
			if(list.size() < 20){
				HandlerUtil.sendMessage(activity.messageHandler, 19);
			}else{
				HandlerUtil.sendMessage(activity.messageHandler, 15);
			}
			activity.downloadAvatars(list);
		}else{
			// An empty page is treated as the end of the list.
			HandlerUtil.sendMessage(activity.messageHandler, 19);
		}
	}
	
	private void showEmptyText(String message) {
		listView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		// A null or empty message falls back to the generic no-content text.
		if(null!=message && message.length()>0){
			loadingText.setText(message);
		}else{
			loadingText.setText(getString(R.string.text_nocontent));
		}
		loadingText.setVisibility(View.VISIBLE);
	}
	
	static void inviteFriends(InviteFriendActivity activity) {
		if(null!=activity.friendAdapter && activity.friendAdapter.getCheckedIds().size()!=0){
			activity.showProgress("\u6b63\u5728\u9080\u8bf7\u60a8\u7684\u597d\u53cb\u53c2\u52a0\u6d3b\u52a8, \u8bf7\u7a0d\u7b49...");
			ArrayList ids = activity.friendAdapter.getCheckedIds();
			// IDs are joined with commas and no trailing separator, e.g. ["3","8"] gives "3,8".
			StringBuffer idsSb = new StringBuffer();
			if(null!=ids && ids.size()>0){
				for(int i=0; i<ids.size(); i++){
					if(i == 0){
						idsSb.append((String)ids.get(i));
					}else{
						idsSb.append(",").append((String)ids.get(i));
					}
				}
			}
			
			String inviteUrl = "https://api.server.example/api.php".concat("/v1/member/eventcenter/invite_friend_to_event");
			String url = inviteUrl.concat("?access_token=").concat(PreferenceHelper.getStringOrEmpty(activity, "pref.access_token"))
					.concat("&vvid=android_").concat(AppUtil.getVersionName(activity, "com.norlanix.nBJ")).concat("&event_id=")
					.concat(activity.actionId).concat("&friend_ids=").concat(idsSb.toString());
			Log.i("mi", "\u9080\u8bf7\u7684\u597d\u53cburl.." + inviteUrl);
			new AccessTokenFetcher(activity, url, new InviteFriendInviteListener(activity));
		}else{
			// Reached when there is no adapter yet or nothing is checked.
			HandlerUtil.sendMessage(activity.messageHandler, 11, "\u8bf7\u9009\u62e9\u8981\u9080\u8bf7\u7684\u597d\u53cb! ");
		}
	}
	
	final void appendFriends(ArrayList af) {
		if(null!=af && af.size()>0){
			// A fresh list is made only when none exists or it is empty; otherwise pages
			// accumulate.
			if(null==friends || friends.size()==0){
				friends = new ArrayList();
			}
			
			friends.addAll(af);
		}
	}
	
	static void showRetry(InviteFriendActivity activity) {
		activity.listView.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// the leading "a" is replaced by the refresh icon
		SpannableString retryText = new SpannableString("a\u8bf7\u70b9\u51fb\u91cd\u8bd5");
		// Bounds must be set before the span can draw the drawable; the intrinsic size is used
		// here.
		Drawable drawable = activity.resources.getDrawable(R.drawable.image_refresh);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The span covers index 0 to 1, so the icon is drawn in place of the first character.
		retryText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		activity.loadingText.setText(retryText);
		activity.loadingText.setVisibility(View.VISIBLE);
		// Clicking the text starts a reload through the refresh listener.
		activity.loadingText.setOnClickListener(new InviteFriendRefreshClickListener(activity));
	}
	
	final void appendSelectable(ArrayList as) {
		if(null!=as && as.size()>0){
			if(null==selectableFriends || selectableFriends.size()==0){
				selectableFriends = new ArrayList();
			}
			
			selectableFriends.addAll(as);
		}
	}
	
	final void loadFriends(){
		// The footer is added once and shared by later pages; onPreDraw needs footerView to be
		// set.
		if(listView.getFooterViewsCount() == 0){
    		View footer = inflater.inflate(R.layout.view_footer_listview, null);
    		ImageView progressImage = (ImageView)footer.findViewById(R.id.progressbar_footer);
    		progressImage.getViewTreeObserver().addOnPreDrawListener(this);
    		footerView = footer;
    		
    		listView.addFooterView(footerView);
    	}
    	
		HandlerUtil.sendMessage(messageHandler, 15);
		loadingImage.setVisibility(View.VISIBLE);
		loadingText.setText(resources.getString(R.string.text_loading));
		loadingText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		
		// hasNetwork is checked only here, before the first request.
		if(hasNetwork){
		  String baseUrl = "https://api.server.example/api.php";
	      String friendUrl = baseUrl.concat("/v1/user/friend/1");
	      
	      String access_token = PreferenceHelper.getStringOrEmpty(this, "pref.access_token");
	        
	      String accessTokenUrl = friendUrl.concat("?access_token=");
	      accessTokenUrl = accessTokenUrl.concat(access_token);
	      accessTokenUrl = accessTokenUrl.concat("&vvid=android_");
	      String appVersion = AppUtil.getVersionName(this, "com.norlanix.nBJ");
	      accessTokenUrl = accessTokenUrl.concat(appVersion);
	      accessTokenUrl = accessTokenUrl.concat("&uid=");
	      String uid = PreferenceHelper.getStringOrEmpty(this, "pref.login_userid");
	      accessTokenUrl = accessTokenUrl.concat(uid);
	      accessTokenUrl = accessTokenUrl.concat("&page=1");
	      accessTokenUrl = accessTokenUrl.concat("&page_num=20");
		  Log.i("mi", "url.." + friendUrl);
		  // The result arrives later on InviteFriendLoadListener, which leads to showFriends or
		  // showRetry.
		  new AccessTokenFetcher(this, accessTokenUrl, new InviteFriendLoadListener(this));
		}else{
			showEmptyText(getString(R.string.text_nonetwork));
		}
	}
	
	final void bindScrollLoader(){
		// Each call replaces the previous listener.
		listView.setOnScrollListener(new InviteFriendScrollListener(this));
	}
	
	@Override
	public final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle && bundle.containsKey("actionid")) {
			actionId = bundle.getString("actionid");
		}
	}
	
	@Override
	public final void initData() {
		setContentView(R.layout.activity_invitefriend);
		
		backButton = (Button)findViewById(R.id.btn_back_titlebar);
		titleText = (TextView)findViewById(R.id.text_titlebar);
		optionButton = (Button)findViewById(R.id.btn_option_titlebar);
		
		listView = (ListView)findViewById(R.id.listview_invitefriend);
		loadingImage = (ImageView)findViewById(R.id.image_loading);
		loadingText = (TextView)findViewById(R.id.text_loading);
		selectAllBox = (CheckBox)findViewById(R.id.allcheckbox_invitefriend);
		
		optionLayout = (RelativeLayout)findViewById(R.id.optionLayout);
		
		inflater = getLayoutInflater();
		resources = getResources();
		
		cityHelper = new com.norlanix.nBJ.dao.CityDao();
		// Avatar paths from the server are appended to this prefix, with a default when no
		// preference is stored.
		avatarUrlPrefix = PreferenceHelper.getString(this, "pref.host_url_image_prefix", "http://images.cdn.example/");
		
		backButton.setOnClickListener(new InviteFriendClickListener(this));
		titleText.setText(getString(R.string.text_invitefriend));
		optionLayout.setVisibility(View.GONE);
		
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		
		// Runs last, after cityHelper and avatarUrlPrefix exist, since loading uses both.
		loadFriends();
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
	public boolean onPreDraw() {
		((AnimationDrawable)loadingImage.getBackground()).start();
		((AnimationDrawable)footerView.findViewById(R.id.progressbar_footer).getBackground()).start();
		return true;
	}
	
}
