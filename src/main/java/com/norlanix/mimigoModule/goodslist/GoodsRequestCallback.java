/*
 * Turns the goods response into page.goods and page.detailImages and posts message 15 for the
 * handler to render. A response containing error_code, or a failed request, posts message 9 with
 * the request-error text instead. It writes page fields directly and leaves all view updates to
 * uiHandler.
 */
package com.norlanix.mimigoModule.goodslist;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.adapter.ProductImageAdapter;
import com.norlanix.mimigoModule.po.GoodsPo;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品-数据请求回调方法
 * 
 */
public final class GoodsRequestCallback implements ResultCallback {

	final GoodsDetailView page;

	public GoodsRequestCallback(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

	@Override
	public final void onSuccess(String result) throws JSONException {
		JSONObject jb = new JSONObject(result);
		// Only the presence of the key is checked; its value is not read.
		if(jb.has("error_code")){
			String errorMsg=page.resources
			.getString(StringIds.text_requestproduct_error);
			HandlerUtil.sendMessage(page.uiHandler, 9, errorMsg);
		}else{
			if (result != null && result.trim().length() > 0) {
				jb = new JSONObject(result);
				page.goods = new GoodsPo();
				// Every field is required; a missing one throws JSONException out of onSuccess
				// before message 15 is sent.
				page.goods.setGoodsId(jb.getInt("id"));
				page.goods.setName(jb.getString("name"));
				page.goods.setPrice(jb.getString("price"));
				
				page.goods.setPic(jb.getString("pic"));
				page.goods.setUrl(jb.getString("url"));
				page.goods.setDescription(jb.getString("description"));
				page.goods.setPraiseNum(jb.getInt("praise_num"));
				page.goods.setCommentNum(jb.getInt("comment_num"));
				page.goods.setSaveTime(jb.getInt("save_time"));
				page.goods.setUserId(jb.getInt("user_id"));
				page.goods.setAvatar(jb.getString("avatar"));
				page.goods.setUsername(jb.getString("username"));

				if (jb.has("all_pics")) {
					JSONArray all_pics = jb
							.getJSONArray("all_pics");
					if (all_pics != null && all_pics.length() > 0) {
						// detailImages is replaced only when all_pics is present and non-empty;
						// otherwise it keeps its earlier value, which is null on first load, and
						// the handler then hides mainImage.
						page.detailImages = new ArrayList();
						for (int i = 0; i < all_pics.length(); i++) {
							JSONObject item = all_pics.getJSONObject(i);
							HashMap data = new HashMap();
							// KEYS[1] starts empty and later gets the downloaded path or NOIMAGE;
							// KEYS[5] "0" means not selected.
							data.put(ProductImageAdapter.KEYS[0], "");
							data.put(ProductImageAdapter.KEYS[1], "");
							data.put(ProductImageAdapter.KEYS[2], "");
							data.put(ProductImageAdapter.KEYS[3],
									item.getString("url_small"));
							data.put(ProductImageAdapter.KEYS[4],
									item.getString("url"));
							data.put(ProductImageAdapter.KEYS[5], "0");
							page.detailImages.add(data);
						}
					}
				}
			}

			HandlerUtil.sendMessage(page.uiHandler, 15);
		}
	}

	@Override
	public final void onFailure() {
		String errorMsg = page.resources
				.getString(StringIds.text_requestproduct_error);
		HandlerUtil.sendMessage(page.uiHandler, 9, errorMsg);
	}
}
