/*
 * Posts messages to a Handler in four shapes: what only, what with an object, what with arg1, or
 * what with two strings in a Bundle under "param1" and "param2".
 */
package com.norlanix.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class HandlerUtil {

	public static void sendMessage(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * An int third argument picks this overload over the Object one, so the value arrives as arg1
	 * with arg2 set to 0, not as obj.
	 */
	public static void sendMessage(Handler handler, int what, int arg1) {
		handler.sendMessage(handler.obtainMessage(what, arg1, 0));
	}

	public static void sendMessage(Handler handler, int what, String param1, String param2) {
		Message message = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putString("param1", param1);
		data.putString("param2", param2);
		message.setData(data);
		handler.sendMessage(message);
	}
}
