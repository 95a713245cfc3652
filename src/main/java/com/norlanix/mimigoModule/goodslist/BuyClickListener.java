/*
 * Builds the buy link for the shown goods and passes it to the caller's handler as message 12
 * rather than opening it here; it is attached to the price text and, once loaded, to the main
 * image.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

import com.norlanix.mimigoModule.prefs.PrefHelper;
import com.norlanix.util.HandlerUtil;

final class BuyClickListener implements View.OnClickListener {

	final GoodsDetailView page;

	BuyClickListener(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

	@Override
	public final void onClick(View v) {
		String navTtid=PrefHelper.getString(this.page.activity,
				"pref.mimigou_api_ttid","");
		// Keeps the part of vvid before its last underscore, e.g. "ab_cd_1" becomes "ab_cd".
		String vvid=this.page.vvid.substring(0,this.page.vvid.lastIndexOf("_"));
		String buyUrl = this.page.goods.getUrl().concat(navTtid).concat(vvid).concat("&sid=t");
		
		HandlerUtil.sendMessage(page.callbackHandler, 12, buyUrl);
	}
}
