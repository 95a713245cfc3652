/*
 * Shows one product's details by id and offers buying and sharing. initViews takes the id from the
 * "goods_id" extra, and initData gives it, with a Handler and the network flag, to a
 * GoodsDetailView that builds the page and starts its request. The share button opens a picker
 * with sina and tencent items under request code 9251. When the picker returns result 9250,
 * onActivityResult asks the detail view for the share URL of the picked mode and opens it in a
 * share web page.
 */
package com.norlanix.mimigo.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.mimigoModule.act.MiMiGoShareSelectAct;
import com.norlanix.mimigoModule.act.MiMiGoShareWebView;
import com.norlanix.mimigoModule.act.ShowWebActivity;
import com.norlanix.mimigoModule.adapter.ShareListAdapter;
import com.norlanix.mimigoModule.goodslist.GoodsDetailView;
import com.norlanix.mimigoModule.po.MiMiGoShareItemPo;
import com.norlanix.nBJ.R;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.UrlParamUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MimiGoProductDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the share picker; onActivityResult acts only when this comes back with
	 * MIMIGO_SHARE_SELECT_RESPONSE.
	 */
	private static final int MIMIGO_SHARE_SELECT_REQUEST = 9251;

	private static final int MIMIGO_SHARE_SELECT_RESPONSE = 9250;

	TextView titleText;

	Button shareButton, backButton;

	Handler handler;

	GoodsDetailView detailController;
	
	Resources resources;

	/**
	 * Stays 0 when the extras lack "goods_id".
	 */
	private int goodsId;

	public MimiGoProductDetailActivity() {
		super();
		// Created in the constructor so the handler already exists when initData passes it to
		// GoodsDetailView.
		this.handler = new ProductDetailHandler(this);
	}

	/**
	 * The buy URL gets the output of UrlParamUtils.buildParams appended, and the web page opens
	 * with URL override on, unlike the intro page in the list activity.
	 */
	void openBuyPage(String url) {
		MobclickAgent.onEvent(this, "UM_BUY_EVENT");
		final Bundle bundle = new Bundle();
		bundle.putString("title", "本页面为淘宝官方页,请放心购买");
		bundle.putString("url", url.concat(UrlParamUtils.buildParams(this)));
		bundle.putInt("title_text_size", 13);
		bundle.putBoolean("isShouldOverrideUrl", true);
		bundle.putInt("title_bg", R.drawable.bg_titlebar);
		bundle.putInt("title_Hight", ViewGroup.LayoutParams.WRAP_CONTENT);
		NavigationUtils.startActivityForResultWithExtras(this, ShowWebActivity.class, 1, bundle);
	}

	@Override
	public final void initViews() {
		final Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("goods_id")) {
			this.goodsId = bundle.getInt("goods_id");
		}
	}

	@Override
	public final void initData() {
		MimiGoProductDetailActivity.this.setContentView(R.layout.activity_mimigo_dateil);

		titleText = (TextView) findViewById(R.id.text_titlebar);
		shareButton = (Button) findViewById(R.id.btn_option_titlebar);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		
		shareButton.setText("分享");
		titleText.setVisibility(View.VISIBLE);
		resources = getResources();

		backButton.setOnClickListener(this);
		
		shareButton.setOnClickListener(this);
		shareButton.setVisibility(View.VISIBLE);

		titleText.setText("宝贝详情");

		detailController = new GoodsDetailView(this, goodsId, handler, hasNetwork);
		detailController.initViews();
		detailController.startRequest();
	}

	@Override
	public final void onBackPressedAction() {
		MimiGoProductDetailActivity.this.finish();
	}

	@Override
	public final void bindListeners() {

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		if (MIMIGO_SHARE_SELECT_REQUEST == requestCode && MIMIGO_SHARE_SELECT_RESPONSE == resultCode) {
			// With no result data nothing opens; a mode other than "tencent" or "sina" leaves
			// title null, and the page still opens with that mode's share URL.
			String mode = null, title = null;
			if (data != null) {
				mode = data.getStringExtra(ShareListAdapter.KEYS[0]);
				String shareUrl = detailController.getShareUrl(mode);

				if ("tencent".equals(mode)) {
					title = "QQ微博分享";
				} else if ("sina".equals(mode)) {
					title = "新浪微博分享";
				}

				final Bundle bundle = new Bundle();
				bundle.putString(MiMiGoShareWebView.KEY_URL, shareUrl);
				bundle.putString(MiMiGoShareWebView.KEY_TITLE, title);
				bundle.putInt(MiMiGoShareWebView.KEY_TITLE_BG, R.drawable.bg_titlebar);
				bundle.putInt(MiMiGoShareWebView.KEY_TITLE_HEIGHT, ViewGroup.LayoutParams.WRAP_CONTENT);
				NavigationUtils.startActivityForResultWithExtras(MimiGoProductDetailActivity.this, MiMiGoShareWebView.class, 1, bundle);
			}
		}
		
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		if (viewId == R.id.btn_back_titlebar) {
			finish();
		} else if (viewId == R.id.btn_option_titlebar) {
			ArrayList<MiMiGoShareItemPo> shareItems = new ArrayList<MiMiGoShareItemPo>();

			MiMiGoShareItemPo itemPo = new MiMiGoShareItemPo();
			// These titles are the same strings onActivityResult checks as the share mode.
			itemPo.setTitle("sina");
			itemPo.setContent("新浪分享");

			MiMiGoShareItemPo itemPo2 = new MiMiGoShareItemPo();
			itemPo2.setTitle("tencent");
			itemPo2.setContent("腾讯分享");

			shareItems.add(itemPo);
			shareItems.add(itemPo2);

			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("data", shareItems);
			bundle.putString("titleName", "选择分享");
			bundle.putInt("bg", R.drawable.mimigo_bg_dialog);

			NavigationUtils.startActivityForResultWithExtras(this, MiMiGoShareSelectAct.class, MIMIGO_SHARE_SELECT_REQUEST, bundle);
		}
	}

}
