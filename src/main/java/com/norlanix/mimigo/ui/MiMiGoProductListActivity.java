/*
 * Shows a pull-to-refresh goods list, opened with extras for either a category click or a search
 * keyword. A title-bar dialog switches between the "new" and "love" sort orders. initViews reads
 * the extras; initData builds the views and hands the list, its footer and the chosen order to a
 * GoodsListLoader that loads the first page. The click handler, the back handling and
 * hideOrderDialog share dialogShown and currentOrder: back closes an open dialog before finishing,
 * and picking the order already in use hides the dialog without reloading.
 */
package com.norlanix.mimigo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.mimigoModule.act.ShowWebActivity;
import com.norlanix.mimigoModule.goodslist.GoodsListLoader;
import com.norlanix.mimigoModule.view.PullToRefreshView;
import com.norlanix.nBJ.R;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.StringUtils;
import com.norlanix.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MiMiGoProductListActivity extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener {

	RelativeLayout orderDialog;

	ImageView dialogShadow, loadingImage, footerLoadingImage, navDownArrow;

	LinearLayout dialogBox, titleContainer;

	Button backButton, newOrderButton, hotOrderButton, optionButton;

	TextView titleText;

	PullToRefreshView pullRefreshView;

	GoodsListLoader productListController;

	View footerView;

	LayoutInflater layoutInflater;

	/**
	 * Sort key given to GoodsListLoader; this class only ever sets "new" or "love", and it starts
	 * as "new" to match the initial "-最新" title suffix.
	 */
	private String currentOrder = "new";

	/**
	 * True while the sort dialog is open; decides whether back and the title tap close the dialog
	 * or do their other action.
	 */
	boolean dialogShown = false;

	/**
	 * Image views whose AnimationDrawable backgrounds onPreDraw starts; initData fills it with the
	 * header and footer loading images.
	 */
	ArrayList loadingImages = new ArrayList();

	private String clickType, clickId, title, searchKey;

	/**
	 * Puts the id under "goods_id", the key that MimiGoProductDetailActivity.initViews reads.
	 */
	void openProductDetail(int goodsId) {
		final Bundle bundle = new Bundle();
		bundle.putInt("goods_id", goodsId);
		NavigationUtils.startActivityForResultWithExtras(this, MimiGoProductDetailActivity.class, 1, bundle);
	}

	void showToast(String message) {
		ToastUtils.showInfo(this, message);
	}

	// Switches the sort order and reloads the list when it changed
	private void changeSortOrder(String sortOrder) {
		hideOrderDialog();
		// The network flag is copied on every call, even when the order is unchanged and nothing
		// reloads. Example: with currentOrder "new", picking hot sets "love" and resets the
		// loader; picking hot again only hides the dialog.
		productListController.hasNetwork = hasNetwork;
		if (!currentOrder.equals(sortOrder)) {
			currentOrder = sortOrder;
			productListController.sortOrder = currentOrder;
			productListController.reset();
		}
	}

	private void handleBack() {
		if (dialogShown) {
			hideOrderDialog();
		} else {
			MiMiGoProductListActivity.this.finish();
		}
	}

	@Override
	public final void initViews() {
		// Each extra is read only if present, so absent ones stay null; a search opens with title
		// and search_key set and no click_type or click_id.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("click_type")) clickType = bundle.getString("click_type");
			if (bundle.containsKey("click_id")) clickId = bundle.getString("click_id");
			if (bundle.containsKey("title")) title = bundle.getString("title");
			if (bundle.containsKey("search_key")) searchKey = bundle.getString("search_key");
		}
	}

	@Override
	public final void initData() {
		MiMiGoProductListActivity.this.setContentView(R.layout.activity_mimigo);

		pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view_productlist);

		loadingImage = (ImageView) findViewById(R.id.image_loading_mimigo);

		titleText = (TextView) findViewById(R.id.text_titlebar);
		navDownArrow = (ImageView) findViewById(R.id.navdown_titlebar);

		titleContainer = (LinearLayout) findViewById(R.id.container_titlebar);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		optionButton = (Button) findViewById(R.id.btn_option_titlebar);
		orderDialog = (RelativeLayout) findViewById(R.id.order_dialog);
		dialogShadow = (ImageView) findViewById(R.id.bg_shadow_dialog);
		dialogBox = (LinearLayout) findViewById(R.id.bg_dialog);
		newOrderButton = (Button) findViewById(R.id.btn_new_dialog_order);
		hotOrderButton = (Button) findViewById(R.id.btn_hot_dialog_order);

		// The analytics event is tagged with the search keyword for searches and with the title
		// otherwise.
		if (StringUtils.isEmpty(searchKey)) {
			MobclickAgent.onEvent(this, "MIMIGOU_PRODUCT", title);
		} else {
			MobclickAgent.onEvent(this, "MIMIGOU_PRODUCT", searchKey);
		}

		layoutInflater = getLayoutInflater();

		// The suffix marks the starting "new" order; onClick swaps it when the order changes.
		titleText.setText(title + "-最新");
		titleText.setVisibility(View.VISIBLE);
		
		navDownArrow.setVisibility(View.VISIBLE);
		
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleContainer.setOnClickListener(this);
		optionButton.setVisibility(View.VISIBLE);
		optionButton.setOnClickListener(this);
		
		// Inflated with no parent, then added to the pull view; the loader receives this same
		// footer instance.
		footerView = layoutInflater.inflate(R.layout.view_footer_listview_mimigo, null);
		footerLoadingImage = (ImageView) footerView.findViewById(R.id.image_loading_footer_mimigo);
		// Both loading images register this activity, so onPreDraw runs for draws of either view
		// tree and starts every image in loadingImages each time.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		loadingImages.add(loadingImage);

		pullRefreshView.addView(footerView);

		footerLoadingImage.getViewTreeObserver().addOnPreDrawListener(this);
		loadingImages.add(footerLoadingImage);

		newOrderButton.setOnClickListener(this);
		hotOrderButton.setOnClickListener(this);

		dialogShown = false;
		navDownArrow.setSelected(false);

		// anim_init with setFillAfter leaves the shadow and the dialog box in that animation's end
		// state before the dialog is first toggled.
		final Animation anim_shadow = AnimationUtils.loadAnimation(this, R.anim.anim_init);
		anim_shadow.setFillAfter(true);
		dialogShadow.startAnimation(anim_shadow);

		final Animation anim_dialog = AnimationUtils.loadAnimation(this, R.anim.anim_init);
		anim_dialog.setFillAfter(true);
		dialogBox.startAnimation(anim_dialog);

		// Later order changes go through changeSortOrder, which updates sortOrder and calls reset
		// on this same loader.
		productListController = new GoodsListLoader(this, footerView, clickType, clickId, searchKey, new ProductListCallback(this));
		productListController.sortOrder = currentOrder;
		productListController.hasNetwork = hasNetwork;

		productListController.initViews();
		productListController.loadFirstPage();

	}

	@Override
	public final void onBackPressedAction() {
		handleBack();

	}

	@Override
	public final void bindListeners() {

	}

	// Hides the sort-order dialog
	public final void hideOrderDialog() {

		// The flag and arrow are cleared at once, before the exit animations play; orderDialog
		// itself is not set invisible here. Each animation gets its own ProductListHideListener,
		// attached after startAnimation.
		dialogShown = false;
		navDownArrow.setSelected(false);

		final Animation anim_out_top = AnimationUtils.loadAnimation(this, R.anim.top_out);
		anim_out_top.setFillAfter(true);
		dialogBox.startAnimation(anim_out_top);
		anim_out_top.setAnimationListener(new ProductListHideListener(this));

		final Animation anim_out_shadow = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		anim_out_shadow.setFillAfter(true);
		dialogShadow.startAnimation(anim_out_shadow);
		anim_out_shadow.setAnimationListener(new ProductListHideListener(this));
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();

		switch (viewId) {

		case R.id.btn_back_titlebar:
			handleBack();
			break;

		case R.id.btn_option_titlebar:
			// The intro page opens only with network; otherwise a no-network toast shows.
			if (hasNetwork) {
				final Bundle bundle = new Bundle();
				bundle.putString("title", "眯眯购介绍");
				bundle.putString("url", "http://card.appmaker.example:8080/android/mimigou.html");
				bundle.putInt("title_text_size", 18);
				bundle.putBoolean("isShouldOverrideUrl", false);
				bundle.putInt("title_bg", R.drawable.bg_titlebar);
				bundle.putInt("title_Hight", ViewGroup.LayoutParams.WRAP_CONTENT);	
				NavigationUtils.startActivityForResultWithExtras(this, ShowWebActivity.class, 1, bundle);
			} else {
				ToastUtils.showInfo(this, getString(R.string.text_nonetwork));
			}

			break;

		case R.id.container_titlebar:
			// Tapping the title toggles the dialog. On open it shows orderDialog, plays the
			// fade-in and top-in animations and marks the button for the current order: "love"
			// selects the hot button, any other value selects the new one.
			if (dialogShown) {
				hideOrderDialog();
			} else {
				orderDialog.setVisibility(View.VISIBLE);

				dialogShown = true;
				navDownArrow.setSelected(true);

				final Animation anim_in_shadow = AnimationUtils.loadAnimation(this, R.anim.fade_in);
				anim_in_shadow.setFillAfter(true);
				dialogShadow.startAnimation(anim_in_shadow);

				final Animation anim_in_top = AnimationUtils.loadAnimation(this, R.anim.top_in);
				anim_in_top.setFillAfter(true);
				dialogBox.startAnimation(anim_in_top);

				if ("love".equals(currentOrder)) {
					newOrderButton.setSelected(false);
					hotOrderButton.setSelected(true);
				} else {
					newOrderButton.setSelected(true);
					hotOrderButton.setSelected(false);
				}

				// A fresh shadow click listener is set on each opening.
				dialogShadow.setOnClickListener(new ProductListClickListener(this));
			}

			break;

		case R.id.btn_new_dialog_order:
			changeSortOrder("new");
			titleText.setText(title + "-最新");
			break;

		case R.id.btn_hot_dialog_order:
			changeSortOrder("love");
			titleText.setText(title + "-最热");
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onPreDraw() {

		if (loadingImages != null && loadingImages.size() > 0) {

			for (int i = 0; i < loadingImages.size(); i++) {
				// Every entry's background must be an AnimationDrawable. Once initData has run,
				// the loop covers both images and the method returns true, letting the draw
				// continue; false, which cancels the draw pass, comes only while the list is
				// empty.
				final AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) loadingImages.get(i)).getBackground();
				frameAnimation.start();
			}

			return true;
		}

		return false;
	}

}
