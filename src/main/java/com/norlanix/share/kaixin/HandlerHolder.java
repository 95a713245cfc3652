/*
 * Carries a replaceable Handler reference in a public field.
 */
package com.norlanix.share.kaixin;

import android.os.Handler;

public final class HandlerHolder {

	public Handler handler;

	public HandlerHolder(Handler handler) {
		this.handler = handler;
	}
}
