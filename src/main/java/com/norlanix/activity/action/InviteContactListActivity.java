/*
 * Shows the phone's contacts as a checkable list and sends an invitation text message to the
 * checked ones. initData builds the views, adds a floating letter tip to the window and starts
 * ContactLoadThread, whose results come back through messageHandler into showContacts or
 * showEmptyMessage. contacts and contactItems are filled from the same lists in the same order, so
 * one list position indexes both. inviteContacts passes the checked names and phones to
 * SendMessageActivity with request code 11, and onActivityResult closes this screen when that
 * activity returns 1.
 */
package com.norlanix.activity.action;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.contact.ContactInfo;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.action.adapter.InviteContactAdapter;
import com.norlanix.app.main.SendMessageActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.HandlerUtil;
import com.norlanix.view.LettersSelectionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteContactListActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener, AbsListView.OnScrollListener{
	Button backButton;
	TextView titleText;
	Button optionButton;
	
	ListView listView;
	ImageView loadingImage;
	TextView loadingText;
	View footerView;
	
	LayoutInflater inflater;
	Resources resources;
	
	LettersSelectionBar lettersBar;
	
	Handler handler; 
	WindowManager windowManager;
	HideLetterTask hideTipTask; 
	int scrollState;
	TextView letterTip;
	
	/**
	 * Raw ContactInfo objects, read by onScroll and findLetterPosition; kept index-aligned with
	 * contactItems.
	 */
	ArrayList contacts;
	/**
	 * One map per contact, keyed by InviteContactAdapter.keys; the adapter and inviteContacts read
	 * these.
	 */
	ArrayList contactItems;
	CheckBox selectAllBox;
	InviteContactAdapter contactAdapter;
	
	
	RelativeLayout optionLayout;
	
	String actionName;
	String actionTime;
	String creatorNickname;
	
	Handler messageHandler = new InviteContactHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 11 is the request code used in inviteContacts; a result of 1 is passed on to this
		// activity's caller before closing.
		if(11 == requestCode && 1 == resultCode){
			setResult(1);
			finish();
		}
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		letterTip.setVisibility(View.INVISIBLE);
		// letterTip was added to the WindowManager in initData, so it must be removed here or the
		// window outlives the activity.
		windowManager.removeView(letterTip);
	}

	@Override
	public boolean onPreDraw() {
		((AnimationDrawable)loadingImage.getBackground()).start();
		// Returning true lets the pending draw go ahead.
		return true;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if(null != contacts && contacts.size()>0) {
			// letter of the item in the middle of the visible range
			int temp = firstVisibleItem + (visibleItemCount>>1);
			// Positions past the last contact, such as the footer row, are skipped.
			if(temp < contacts.size()) {
				letterTip.setText(((ContactInfo)contacts.get(temp)).photoUri.toUpperCase());
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            // Clearing any pending hide first means the tip hides 1500 ms after the latest stop,
            // not an earlier one.
            handler.removeCallbacks(hideTipTask);
            
            handler.postDelayed(hideTipTask, 1500);
        }
        else
        {
            letterTip.setVisibility(View.VISIBLE);
        }
	}
	
	private static ArrayList buildContactItems(ArrayList contacts) {
		ArrayList contactItems = new ArrayList();
		
		for(int i=0; i<contacts.size(); i++){
			HashMap tempItem = new HashMap();
			ContactInfo contact = (ContactInfo)contacts.get(i);
			// contactId is turned into a string; keys[2] gets an empty string and keys[3] holds
			// the phone number that inviteContacts reads.
			tempItem.put(InviteContactAdapter.keys[0],""+contact.contactId);
			tempItem.put(InviteContactAdapter.keys[1], contact.name);
			tempItem.put(InviteContactAdapter.keys[3], contact.phoneNumber);
			tempItem.put(InviteContactAdapter.keys[2], "");
			
			contactItems.add(tempItem);
		}
		
		return contactItems;
	}
	
	static void showEmptyMessage(InviteContactListActivity activity, String message) {
		activity.listView.setVisibility(View.GONE);
		activity.lettersBar.setVisibility(View.GONE);
		activity.loadingImage.setVisibility(View.GONE);
		// A null or empty message falls back to the generic no-content text.
		if(null!=message && message.length()>0){
			activity.loadingText.setText(message);
		}else{
			activity.loadingText.setText(activity.getString(R.string.text_nocontent));
		}
		activity.loadingText.setVisibility(View.VISIBLE);
	}
	
	static void showContacts(InviteContactListActivity activity, ArrayList list) {
		if(null!=list && list.size()>0){
			if(null!=list && list.size()>0){
				// A fresh list is made only when none exists or it is empty; otherwise new
				// contacts are appended, so repeated calls accumulate.
				if(null==activity.contacts || activity.contacts.size()==0){
					activity.contacts = new ArrayList();
				}
				
				activity.contacts.addAll(list);
			}
			
			// Items are built only from the new list and appended, which keeps contactItems in
			// step with contacts.
			ArrayList items = buildContactItems(list);
			if(null!=items && items.size()>0){
				if(null==activity.contactItems || activity.contactItems.size()==0){
					activity.contactItems = new ArrayList();
				}
				
				activity.contactItems.addAll(items);
			}
			
			// A new adapter is made on every call, over the whole accumulated contactItems.
			activity.contactAdapter = new InviteContactAdapter(activity, activity.contactItems);
			activity.listView.setAdapter(activity.contactAdapter);
			activity.listView.setVisibility(View.VISIBLE);
			activity.lettersBar.setVisibility(View.VISIBLE);
			activity.loadingImage.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);
			activity.listView.setOnItemClickListener(new InviteContactItemClickListener(activity));
			activity.listView.setOnScrollListener(activity);
			
			activity.optionButton.setText("\u9080\u8bf7");
			activity.optionButton.setVisibility(View.VISIBLE);
			activity.optionButton.setOnClickListener(new InviteContactClickListener(activity));
			activity.optionLayout.setVisibility(View.VISIBLE);
			activity.selectAllBox.setOnClickListener(new InviteContactClickListener(activity));
			activity.optionLayout.setOnClickListener(new InviteContactClickListener(activity));
			
			HandlerUtil.sendMessage(activity.messageHandler, 19);
		}
	}
	
	static void inviteContacts(InviteContactListActivity activity) {
		if(null!=activity.contactAdapter && activity.contactAdapter.getCheckedPositions().size()!=0){
			StringBuffer content = new StringBuffer();
			// The message text is joined from fixed fragments, the creator nickname, action name,
			// action time and app name; a missing extra appends as "null".
			content.append(activity.creatorNickname).append("\u53d1\u8d77\u4e86").append(activity.actionName)
					.append("\u7684\u6d3b\u52a8, \u9080\u8bf7\u60a8").append(activity.actionTime)
					.append("\u53c2\u52a0. \u8be6\u60c5\u8bf7\u767b\u5f55")
					.append(activity.getString(R.string.app_name))
					.append("\u67e5\u770b. \u4e0b\u8f7d\u94fe\u63a5: http://www.app.example/download/index.php?pid=46");
			
			StringBuffer phones = new StringBuffer();
			StringBuffer names = new StringBuffer();
			// Each checked position indexes contactItems directly, so the adapter's positions must
			// match that list.
			for(Integer position : (ArrayList<Integer>)activity.contactAdapter.getCheckedPositions()){
				int index = position;
				// Phones and names each end with ";", e.g. two checked contacts give "p1;p2;".
				phones.append((String)((HashMap)activity.contactItems.get(index)).get(InviteContactAdapter.keys[3]))
						.append(";");
				names.append((String)((HashMap)activity.contactItems.get(index)).get(InviteContactAdapter.keys[1]))
						.append(";");
			}
			
			Bundle bundle = new Bundle();
			bundle.putString("personName", names.toString());
			bundle.putString("phones", phones.toString());
			bundle.putString("content", content.toString());
			// Request code 11 is what onActivityResult checks for.
			NavigationUtils.startActivityForResultWithExtras(activity, SendMessageActivity.class, 11, bundle);
			return;
		}
		
		// Reached when there is no adapter yet or nothing is checked; the prompt is sent as
		// message 11.
		HandlerUtil.sendMessage(activity.messageHandler, 11, "\u8bf7\u9009\u62e9\u8981\u9080\u8bf7\u7684\u8054\u7cfb\u4eba! ");
	}
	
	/**
	 * Linear scan returning the first contact whose photoUri equals letter ignoring case, or -1
	 * when none matches or there are no contacts; letter must not be null.
	 */
	public final int findLetterPosition(String letter) {
		if(null!=contacts && contacts.size()>0){
			for(int i=0; i<contacts.size(); i++){
				ContactInfo contact = (ContactInfo)contacts.get(i);
				// Concatenation turns a null photoUri into "null" instead of throwing.
				if(letter.equalsIgnoreCase(""+contact.photoUri)){
					return i;
				}
			}
		}
		
		return -1;
	}
	
	@Override
	public final void initViews() {
		// Missing extras leave the three fields null.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			if (bundle.containsKey("action_creator_nickname")) {
				creatorNickname = bundle.getString("action_creator_nickname");
			}
			
			if (bundle.containsKey("action_name")) {
				actionName = bundle.getString("action_name");
			}
			
			if (bundle.containsKey("action_time")) {
				actionTime = bundle.getString("action_time");
			}
		}
	}
	
	@Override
	public final void initData() {
		// The content view must be set before any findViewById below.
		setContentView(R.layout.activity_invitecontactlist);
		
		backButton = (Button)findViewById(R.id.btn_back_titlebar);
		titleText = (TextView)findViewById(R.id.text_titlebar);
		optionButton = (Button)findViewById(R.id.btn_option_titlebar);
		
		listView = (ListView)findViewById(R.id.listview_invitefriend);
		loadingImage = (ImageView)findViewById(R.id.image_loading);
		loadingText = (TextView)findViewById(R.id.text_loading);
		
		lettersBar = (LettersSelectionBar)findViewById(R.id.letterBar_invitecontactlist);
		listView = (ListView)findViewById(R.id.listview_invitecontactlist);
		selectAllBox = (CheckBox)findViewById(R.id.allcheckbox_invitecontactlist);
		optionLayout = (RelativeLayout)findViewById(R.id.optionLayout);
		
		inflater = getLayoutInflater();
		resources = getResources();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		
		backButton.setOnClickListener(new InviteContactClickListener(this));
		titleText.setText(getString(R.string.text_invitecontactlist));
		optionLayout.setVisibility(View.GONE);
		
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		
		letterTip = (TextView) LayoutInflater.from(this).inflate(R.layout.letter_char_tip, null);
		// The tip stays hidden until a scroll starts.
		letterTip.setVisibility(View.INVISIBLE);
		
		// floating letter tip that neither takes focus nor touches
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                	WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
		
		// The tip floats above the activity in its own window; onDestroy removes it.
		windowManager.addView(letterTip, params);
		
		// handler and hideTipTask must exist before scrolling starts, since onScrollStateChanged
		// posts to them.
		handler = new Handler();
        hideTipTask = new HideLetterTask(this);
        
        // The footer is added only once, even if this method runs again.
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
		lettersBar.setVisibility(View.GONE);
		
    	// Contacts load off the UI thread; the views above are already in their loading state when
    	// results arrive.
    	new ContactLoadThread(this).start();
    	
		lettersBar.setOnLetterSelectedListener(new InviteContactLetterListener(this));
	}
	
	@Override
	public final void bindListeners() {
	}
	
	@Override
	public final void onBackPressedAction() {
		// Back reports RESULT_OK, unlike the 1 passed on from a finished send.
		setResult(RESULT_OK);
		finish();
	}
}
