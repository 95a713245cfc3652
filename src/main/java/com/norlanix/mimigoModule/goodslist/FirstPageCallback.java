/*
 * Handles the reply to the first-page goods request that GoodsListLoader.loadFirstPage starts. On
 * failure it hides the list and the loading image and turns the status text into a clickable
 * prompt led by a refresh icon. On success it parses the reply's "list" array into GoodsPo items
 * and posts them to the loader's handler under code 1. It reads and writes the loader's package
 * fields and views directly, so the loader's initViews must have run first. Parse errors are
 * thrown as JSONException to the caller.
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
import com.norlanix.mimigoModule.po.GoodsPo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FirstPageCallback implements ResultCallback {

    private final GoodsListLoader owner;

    FirstPageCallback(GoodsListLoader pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onFailure() {
        this.owner.waterFallView.setVisibility(View.GONE);
        this.owner.loadingImage.setVisibility(View.GONE);

        // 首字符由刷新图标替换
        SpannableString str = new SpannableString("a"
                + '\u8bf7' + '\u70b9' + '\u51fb' 
                + '\u91cd' + '\u8bd5');
        // getDrawable returns a drawable with no bounds. Setting them to its intrinsic size is
        // what lets the ImageSpan measure and draw it.
        Drawable drawable = this.owner.resources
                .getDrawable(DrawableRes.image_refresh);
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable,
                ImageSpan.ALIGN_BASELINE);
        // The range 0 to 1 covers only the leading placeholder character, so the rest of the text
        // is drawn as ordinary characters after the icon.
        str.setSpan(span, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.owner.statusText.setText(str);

        this.owner.statusText.setVisibility(View.VISIBLE);

        this.owner.statusText.setOnClickListener(new ProductClickListener(
                this.owner));
    }

    @Override
    public void onSuccess(String pRes) throws JSONException {
        ArrayList<GoodsPo> tempList = new ArrayList<GoodsPo>();
        if (pRes != null && pRes.trim().length() > 0) {
            JSONObject jsonObj = new JSONObject(pRes);
            // JSONObject.get throws JSONException when "list" is absent, so such a reply fails
            // here. A "list" holding the empty string is skipped, and an empty list is still sent.
            if (jsonObj.get("list") != null
                    && !"".equals(jsonObj.get("list"))) {
                JSONArray jsonArray = jsonObj.getJSONArray("list");

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray
                            .length(); i++) {
                        JSONObject dataObj = jsonArray
                                .getJSONObject(i);

                        dataObj.getInt("id");
                        GoodsPo temp = new GoodsPo();
                        temp.setGoodsId(dataObj
                                .getInt("id"));
                        temp.setName(dataObj
                                .getString("name"));
                        temp.setPrice(dataObj
                                .getString("price"));
                        temp.setPic(dataObj
                                .getString("pic"));
                        temp.setWidth(dataObj
                                .getInt("width"));
                        temp.setHeight(dataObj
                                .getInt("height"));

                        tempList.add(temp);
                    }
                }
            }
        }
        // Sent after every successful parse, including a blank reply or an empty "list", so the
        // handler can receive code 1 with an empty list.
        HandlerUtil.sendMessage(this.owner.handler,
                1, tempList);
    }
}
