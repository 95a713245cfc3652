/*
 * Adapts ResultCallback to a Handler: both outcomes post message code 44 to the given handler,
 * success with the response string attached and failure with the code alone.
 */
package com.norlanix.mimigoModule.http;

import android.os.Handler;

import com.norlanix.util.HandlerUtil;

/**
 * 返回结果处理.
 */
public final class HandlerResultCallback implements ResultCallback {

    private final Handler handler;

    private final int messageWhat;

    public HandlerResultCallback(Handler pHandler) {
        this.handler = pHandler;
        this.messageWhat = 44;
    }
    
    @Override
    public void onFailure() {
        HandlerUtil.sendMessage(this.handler, this.messageWhat);
    }

    @Override
    public void onSuccess(String pRes) {
        HandlerUtil.sendMessage(this.handler, this.messageWhat, pRes);
    }
}
