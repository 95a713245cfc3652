/*
 * Builds and drives a scrolling grid of categories inside an activity. initViews finds the views,
 * reads stored settings and derives all sizes from screen metrics, then loadData starts the HTTP
 * request. HomeDataCallback fills categories, and HomeHandler lays out title rows and blocks with
 * setItemLayout and addImageRow. HomeScrollListener loads or recycles cell images by their top and
 * bottom offsets. These classes share this object's package-private fields and route UI work
 * through its single handler; cell taps reach the HomeItemCallback passed to the constructor.
 */
package com.norlanix.mimigoModule.goodslist;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.DimenRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.http.HttpRequestTask;
import com.norlanix.mimigoModule.http.StorageUtil;
import com.norlanix.mimigoModule.po.HomeCatePo;
import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.mimigoModule.view.HomeItemView;
import com.norlanix.mimigoModule.view.ScrollHandlerView;
import com.norlanix.util.DisplayUtil;

import java.util.ArrayList;

public final class HomeSection {
	float spacing = 0f;
	float titleMargin = 0f;
	private float panelMargin = 0f;
	float topPadding = 0f;
	float padding = 0f;
	float topTemplateHeight = 0f;
	float imageListHeight = 0f;
	float titleHeight;
	private float contentWidth;
	private float screenHeightAvailable;
	/**
	 * Running vertical position in the scroll content, advanced by HomeHandler and addImageRow as
	 * blocks are laid out; each cell's top and bottom come from it.
	 */
	float currentY = 0f;
	int topOffset, bottomOffset;
	float cellWidth;
	int scrollHeight;
	boolean hasNetwork;
	Activity activity;
	LayoutInflater inflater;
	Resources resources;
	LinearLayout container;
	String sdCardPath, imagePrefix, loadImagePath,vvid;
	ImageView loadingImage;
	TextView messageText;
	ArrayList categories;
	ArrayList cellViews;
	/**
	 * Style for the next of the first four categories; HomeDataCallback flips it after each one.
	 */
	int templateToggle = 1; //1,2
	Handler handler = new HomeHandler(this);
	ScrollHandlerView scrollView;
	HomeItemCallback listener;
	/**
	 * Category map keys by index: 0 id, 1 name, 2 template style, 3 item list, 4 24-hour count.
	 * HomeDataCallback writes them and HomeHandler reads them by index.
	 */
	public static final String[] keys = {"id","name","style","childList","total_24h_goods"};
	
	/**
	 * Only stores its inputs; nothing is shown until initViews runs, which subtracts the two
	 * offsets from the screen height.
	 */
	public HomeSection(Activity activity,int topOffset,int bottomOffset,HomeItemCallback listener){
		this.activity = activity;
		this.listener = listener;
		this.topOffset = topOffset;
		this.bottomOffset = bottomOffset;
	}
	
	/**
	 * Gives a content block contentWidth plus panelMargin on each side, which together fill the
	 * screen width. Its padding is topPadding at the top and padding elsewhere. The view must be a
	 * LinearLayout.
	 */
	final void setItemLayout(View view,float height){
		LinearLayout topView = (LinearLayout) view;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)contentWidth, (int)height);
		params.leftMargin = (int)panelMargin;
		params.rightMargin = (int)panelMargin;
		topView.setLayoutParams(params);
		topView.setPadding((int)padding, (int)topPadding, (int)padding, (int)padding);
	}
	
	void showMessage(String message){
		scrollView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		if(message != null && message.length() > 0)
			messageText.setText(message);
		else
			messageText.setText(resources.getString(StringIds.text_nocontent));
		messageText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Adds a row of three small squares for items startIndex to startIndex + 2, binding an empty
	 * cell where the list runs out. cellViews must already exist, as HomeHandler ensures; all
	 * three cells share a top of currentY plus spacing.
	 */
	final void addImageRow(ArrayList catePos,int startIndex,LinearLayout fatherView){
		LinearLayout imageRowView = (LinearLayout) inflater.inflate(LayoutIds.view_homtemplate_imagerow, null);
		float top = currentY + spacing;
		float bottom = top + cellWidth;
		
		//cell 1
		LinearLayout row11 = (LinearLayout) imageRowView.findViewById(ViewIds.layout11_hometemplate_imagerow);
		HomeItemView item11 = new HomeItemView(activity, cellWidth,cellWidth,spacing,0f,top,bottom,sdCardPath,imagePrefix,loadImagePath);
		if(startIndex < catePos.size()) {
			item11.bind((HomeCatePo)catePos.get(startIndex),((HomeCatePo)catePos.get(startIndex)).getSmallPic());
		}else
			item11.bind(null,"");
		item11.clickListener = new HomeCellClickListener(this);
		row11.addView(item11.itemView);
		item11.handler = handler;
		cellViews.add(item11);
		
		//cell 2
		LinearLayout row12 = (LinearLayout) imageRowView.findViewById(ViewIds.layout12_hometemplate_imagerow);		
		// Cells after the first get spacing where the first gets 0, matching the two gaps between
		// three cells in the cellWidth formula.
		HomeItemView item12 = new HomeItemView(activity, cellWidth,cellWidth,spacing,spacing,top,bottom,sdCardPath,imagePrefix,loadImagePath);
		if((startIndex + 1) < catePos.size()) {
			item12.bind((HomeCatePo)catePos.get(startIndex + 1),((HomeCatePo)catePos.get(startIndex + 1)).getSmallPic());
		}else
			item12.bind(null,"");
		item12.clickListener = new HomeCellClickListener(this);
		row12.addView(item12.itemView);
		item12.handler = handler;
		cellViews.add(item12);
		
		//cell 3
		LinearLayout row13 = (LinearLayout) imageRowView.findViewById(ViewIds.layout13_hometemplate_imagerow);		
		HomeItemView item13 = new HomeItemView(activity, cellWidth,cellWidth,spacing,spacing,top,bottom,sdCardPath,imagePrefix,loadImagePath);
		if((startIndex + 2) < catePos.size()){
			item13.bind((HomeCatePo)catePos.get(startIndex + 2),((HomeCatePo)catePos.get(startIndex + 2)).getSmallPic());
		}else
			item13.bind(null,"");
		item13.clickListener = new HomeCellClickListener(this);
		row13.addView(item13.itemView);
		item13.handler = handler;
		cellViews.add(item13);
		
		//father view
		fatherView.addView(imageRowView);
		// Advances by one row plus the gap above it, so whatever follows is measured from below
		// this row.
		currentY += cellWidth + spacing;
	}

	/**
	 * Shows the loading state and starts the request; HomeDataCallback later replaces it with the
	 * grid or a message.
	 */
	final void loadData(){
		scrollView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		messageText.setText(resources.getString(StringIds.text_loading));
		messageText.setVisibility(View.VISIBLE);
		// hasNetwork is read here and defaults to false, so setHasNetwork must come before
		// initViews for the first load to be attempted.
		if(hasNetwork) {
			StringBuffer url = new StringBuffer();
			url.append("https://www.shop.example/api.php//v2/home/ad_grid?vvid=")
			.append(vvid);
			new HttpRequestTask(activity,url.toString(), new HomeDataCallback(this));
		}
		else
			showMessage(resources.getString(StringIds.text_nonetwork));
	}
	
	/**
	 * Only cells whose top lies within two available screen heights of the content top start
	 * loading. For example, a 1920-pixel screen with offsets 200 and 120 gives 1600 available and
	 * a limit of 3200.
	 */
	final void loadVisibleImages(){
		float screenHeightDown2 = 2 * screenHeightAvailable;
		if(cellViews != null && cellViews.size() > 0){
			for(int i=0; i<cellViews.size(); i++) {
				HomeItemView view = (HomeItemView)cellViews.get(i);
				if(view.top <= screenHeightDown2)
					view.loadImage();
			}
		}
	}
	
	// api
	public final void initViews(){
		// Views are looked up by id, so the activity's content layout must already hold these ids;
		// the method ends by calling loadData.
		scrollView = (ScrollHandlerView) activity.findViewById(ViewIds.scrollview_contentview_main);
		container = (LinearLayout) activity.findViewById(ViewIds.container_contentview_main);
		loadingImage = (ImageView)activity.findViewById(ViewIds.image_loading_mimigo);
		messageText = (TextView)activity.findViewById(ViewIds.text_loading);
		inflater = activity.getLayoutInflater();
		resources = activity.getResources();
		sdCardPath = StorageUtil.getSdCardPath(activity);
		loadImagePath = PrefHelper.getString(activity, "pref.mimigou_project_loadImagePath", "");
		imagePrefix = PrefHelper.getString(activity, "pref.mimigou_host_url_image_prefix", "");
		vvid = PrefHelper.getString(activity, "pref.mimigou_project_vvid", "");
		spacing = resources.getDimension(DimenRes.dip_8);
		titleMargin = resources.getDimension(DimenRes.margin_panel_title_main);
		panelMargin = resources.getDimension(DimenRes.margin_panel_main);
		topPadding = resources.getDimension(DimenRes.dip_8);
		padding = resources.getDimension(DimenRes.dip_13);
		titleHeight = resources.getDimension(DimenRes.height_panel_title_main);
		contentWidth = DisplayUtil.getDisplayMetrics(activity).widthPixels - 2 * panelMargin;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The available height excludes the caller's top and bottom offsets; loadVisibleImages
		// uses it.
		screenHeightAvailable = metrics.heightPixels - topOffset - bottomOffset;
		// Three cells, two gaps and padding on each side fill contentWidth. With contentWidth
		// 1000, padding 40 and spacing 20, cellWidth is (1000 - 80 - 40) / 3 ≈ 293.3.
		cellWidth = (contentWidth - 2 * padding - 2 * spacing) / 3;
		// A top block holds three cell heights, since the big square spans two, with spacing above
		// each row, plus top and bottom padding. Continuing the example with topPadding 20, it is
		// 20 + 40 + 60 + 880 = 1000; the two-row image list comes to about 686.7.
		topTemplateHeight = topPadding + padding + 3 * spacing + 3 * cellWidth;
		imageListHeight = topPadding + padding + 2 * spacing + 2 * cellWidth;
		loadData();
	}
	
	public final void setHasNetwork(boolean hasNetwork){
		this.hasNetwork = hasNetwork;
	}
}
