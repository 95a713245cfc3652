/*
 * Receives one later page of comments and forwards the parsed list to the page's UI handler as
 * message 5, or message 4 on failure, so views change only on that handler's thread.
 */
package com.norlanix.mimigoModule.goodslist;

import android.os.Message;

import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;

final class CommentPageCallback implements ResultCallback {

	final GoodsDetailView page;
	private final int position;

	CommentPageCallback(GoodsDetailView goodsdetailview, int position) {
		page = goodsdetailview;
		this.position = position;
	}

	@Override
	public final void onFailure() {
		HandlerUtil.sendMessage(page.uiHandler, 4);
	}

	@Override
	public final void onSuccess(String result) throws JSONException {
		ArrayList models = GoodsDetailView.parseComments(result);
		Message message = page.uiHandler.obtainMessage();
		message.what = 5;
		// The page number given at construction travels in arg1, and the handler stores it as
		// nextPage.
		message.arg1 = position;
		message.obj = models;
		page.uiHandler.sendMessage(message);
	}
}
