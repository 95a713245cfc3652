package com.norlanix.util;

import org.json.JSONException;

public interface RequestCallback {
    /**
     * 成功回调方法
     * @param json
     * @throws JSONException
     */
    public void onSuccess(String json) throws JSONException;
    /**
     * 失败回调方法
     */
    public void onFailure();
}
