/*
 * Sets up the shop home screen. initData inflates the layout and sets the shared title bar to show
 * a category button and hide the back button. It then hands the home content to a HomeSection,
 * built from the heights of the title bar and bottom bar images. The loading image's frame
 * animation is started from the pre-draw callback, and bindListeners passes the current network
 * flag to the section again.
 */
package com.norlanix.mimigo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.mimigoModule.goodslist.HomeSection;
import com.norlanix.nBJ.R;
import com.umeng.analytics.MobclickAgent;

public class MiMiGoMainActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {

	Button backButton, categoryButton;

	TextView titleText;

	ImageView loadingImage;

	HomeSection homeSection;

	@Override
	public final void initViews() {

	}

	@Override
	public final void initData() {
		MobclickAgent.onEvent(this, "UM_MMG_MODULE_ID");

		MiMiGoMainActivity.this.setContentView(R.layout.activity_mimigo_main);
		loadingImage = (ImageView) findViewById(R.id.image_loading_mimigo);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		categoryButton = (Button) findViewById(R.id.btn_option_titlebar);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		backButton.setVisibility(View.GONE);

		categoryButton.setText("分类");
		titleText.setText("眯眯购");
		titleText.setVisibility(View.VISIBLE);

		// Registering here makes onPreDraw run on each draw pass of the view tree, so the frame
		// animation starts once the view is laid out and about to draw.
		loadingImage.getViewTreeObserver().addOnPreDrawListener(MiMiGoMainActivity.this);
		categoryButton.setVisibility(View.VISIBLE);
		categoryButton.setOnClickListener(new CategoryButtonListener(this));

		// Both bitmaps are decoded only to read their pixel heights, which HomeSection receives as
		// the space taken by the title bar and the bottom bar.
		Bitmap bit_title = BitmapFactory.decodeResource(getResources(), R.drawable.bg_titlebar);
		Bitmap bit_bottom = BitmapFactory.decodeResource(getResources(), R.drawable.btn_bottom_index_on);

		homeSection = new HomeSection(this, bit_title.getHeight(), bit_bottom.getHeight(), new CategoryCallback(this));
		homeSection.setHasNetwork(hasNetwork);
		homeSection.initViews();

	}

	@Override
	public final void onBackPressedAction() {
		MiMiGoMainActivity.this.finish();
	}

	@Override
	public final void bindListeners() {
		homeSection.setHasNetwork(hasNetwork);
	}

	@Override
	public boolean onPreDraw() {

		// The loading image background must be an AnimationDrawable, or this cast throws
		// ClassCastException; returning true lets the pending draw go ahead.
		final AnimationDrawable frameAnimation = (AnimationDrawable) loadingImage.getBackground();
		frameAnimation.start();

		return true;
	}

}
