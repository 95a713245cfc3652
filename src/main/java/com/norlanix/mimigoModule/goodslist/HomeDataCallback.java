/*
 * Handles the result of the home grid request. On failure it shows a tappable retry message; on
 * success it parses the JSON array into one HashMap per category under HomeSection.keys and posts
 * to the panel's handler. Each map holds the category id, name, 24-hour count, a template style
 * and a list of HomeCatePo items tagged with their category id and name. HomeHandler builds views
 * from panel.categories once message 1 arrives, so the list is filled before posting.
 */
package com.norlanix.mimigoModule.goodslist;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.norlanix.mimigoModule.act.DrawableRes;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ResultCallback;
import com.norlanix.mimigoModule.po.HomeCatePo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

final class HomeDataCallback implements ResultCallback {
	final HomeSection panel;
	
	HomeDataCallback(HomeSection panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onFailure() {
		panel.scrollView.setVisibility(View.GONE);
		panel.loadingImage.setVisibility(View.GONE);
		SpannableString message = new SpannableString("a请点击重试");//the leading 'a' is a placeholder for the refresh icon
		Drawable refresh = panel.resources.getDrawable(DrawableRes.image_refresh);
		refresh.setBounds(0, 0, refresh.getIntrinsicWidth(), refresh.getIntrinsicHeight());  
		// The span covers only index 0, so the icon replaces the placeholder and the text follows
		// it. Bounds are set first because an ImageSpan draws its drawable at its current bounds.
		message.setSpan(new ImageSpan(refresh, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  
		panel.messageText.setText(message);
		panel.messageText.setVisibility(View.VISIBLE);
		// Tapping the message posts what 6, which makes HomeHandler call loadData again.
		panel.messageText.setOnClickListener(new HomeRetryListener(panel));
	}

	@Override
	public final void onSuccess(String dataString) throws JSONException {
		// A new list is made each time, so a null or empty response leaves categories empty rather
		// than null, and the handler then shows the no-content text.
		panel.categories = new ArrayList();
		if(dataString != null && dataString.length() > 0) {
			JSONArray cateArray = new JSONArray(dataString);
			if(cateArray.length() > 0){
				for(int i=0; i<cateArray.length(); i++) {
					JSONObject cateObject = cateArray.getJSONObject(i);
					HashMap cateData = new HashMap();
					String cateId = cateObject.getString("category_id");
					String cateName = cateObject.getString("category_name");
					cateData.put(HomeSection.keys[0],cateId);
					cateData.put(HomeSection.keys[1],cateName);
					cateData.put(HomeSection.keys[4], cateObject.getString("total_24h_goods"));
					// Only the first four categories get a top template. Their style alternates
					// from templateToggle, so starting at 1 they get 1, 2, 1, 2; every later
					// category gets 0, the image-list format.
					if(i < 4)
						cateData.put(HomeSection.keys[2], panel.templateToggle + "");
					else
						cateData.put(HomeSection.keys[2],"0");
					ArrayList cateItemList = new ArrayList();
					
					if(i < 4) {
						// The toggle is flipped after each of the first four. Four flips restore
						// its start value, but with fewer categories it keeps the changed value
						// for the next load.
						panel.templateToggle = (panel.templateToggle == 1 ? 2 : 1);
					}
					// getString and getJSONArray throw JSONException on a missing key, which
					// leaves onSuccess before message 1 is posted.
					JSONArray itemArray = cateObject.getJSONArray("list");
					if(itemArray != null && itemArray.length() > 0){
						for(int h=0; h<itemArray.length(); h++) {
							JSONObject itemObject = itemArray.getJSONObject(h);
							HomeCatePo item = new HomeCatePo();
							item.setId(itemObject.getString("id"));
							item.setName(itemObject.getString("name"));
							item.setBigPic(itemObject.getString("pic_big"));
							item.setSmallPic(itemObject.getString("pic_small"));
							item.setClickType(itemObject.getString("click_type"));
							item.setClickId(itemObject.getString("click_id"));
							item.setCategoryId(cateId);
							item.setCategoryName(cateName);
							cateItemList.add(item);
						}
					}
					
					cateData.put(HomeSection.keys[3], cateItemList);
					panel.categories.add(cateData);
				}
			}
		}
		// Posts what 1 so that view building runs in HomeHandler.handleMessage on the handler's
		// thread.
		HandlerUtil.sendMessage(panel.handler,1);
	}
	
}
