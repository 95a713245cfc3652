/*
 * Handles the reply to a next-page request started by GoodsListLoader.loadNextPage. Failure posts
 * code 4 to the loader's handler. Success parses the "list" array into GoodsPo items with the same
 * fields and JSON rules as the first-page parser, then posts them under code 5. A blank reply or
 * an empty-string "list" still posts code 5 with an empty list. A missing "list" key, or a missing
 * or mistyped item field, throws JSONException out of onSuccess.
 */
package com.norlanix.mimigoModule.goodslist;

import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ResultCallback;
import com.norlanix.mimigoModule.po.GoodsPo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadMoreCallback implements ResultCallback {

    private final GoodsListLoader owner;

    LoadMoreCallback(GoodsListLoader pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onFailure() {
        HandlerUtil.sendMessage(this.owner.handler, 4);
    }

    @Override
    public void onSuccess(String pRes) throws JSONException {
        ArrayList<GoodsPo> tempList = new ArrayList<GoodsPo>();
        if (pRes != null && pRes.trim().length() > 0) {
            JSONObject jsonObj = new JSONObject(pRes);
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
        // Code 5, distinct from the first page's code 1, lets the handler treat these items as an
        // appended page.
        HandlerUtil.sendMessage(this.owner.handler,
                5, tempList);
    }
}
