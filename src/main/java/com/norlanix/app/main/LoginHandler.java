/*
 * Handler for the login and register activity: what 11 shows msg.obj as a toast, and what 12
 * clears the three registration fields and then logs in with the "param1" and "param2" strings
 * from the message's data bundle.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.util.ToastUtils;

final class LoginHandler extends Handler {
	LoginHandler(LoginAndRegisterActivity act) {
		activity = act;
	}

	final LoginAndRegisterActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		if(11 == msg.what) {
			ToastUtils.showInfo(activity, msg.obj.toString());
		} else if(12 == msg.what) {
			// 清空注册界面的数据
			activity.registerAccount.setText("");
			activity.registerPassword.setText("");
			activity.registerRepassword.setText("");
			
			Bundle data = msg.getData();
			// 执行自动登陆操作
			activity.login(data.getString("param1"), data.getString("param2"));
		}
	}

}
