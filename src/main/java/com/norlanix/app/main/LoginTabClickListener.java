/*
 * Handles clicks on the login and register tabs and buttons. The tabs switch which panel is
 * visible, and the buttons submit depending on the result of validation.
 */
package com.norlanix.app.main;

import android.view.View;

import com.norlanix.nBJ.R;

final class LoginTabClickListener implements View.OnClickListener {
	final LoginAndRegisterActivity activity;
	
	LoginTabClickListener(LoginAndRegisterActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_login_loginandregister:
			// Tapping an already selected tab does nothing. Otherwise the other tab is deselected
			// and its panel hidden before this panel is shown.
			if(!activity.loginTab.isSelected()) {
				activity.registerTab.setSelected(false);
				activity.registerPanel.setVisibility(View.GONE);
				activity.loginTab.setSelected(true);
				activity.loginPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tab_register_loginandregister:
			if(!activity.registerTab.isSelected()) {
				activity.loginTab.setSelected(false);
				activity.loginPanel.setVisibility(View.GONE);
				activity.registerTab.setSelected(true);
				activity.registerPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_login_loginandregister:
			// submitLogin runs only when validateLoginInput returns false.
			if(!activity.validateLoginInput()) {
				//登陆验证
				activity.submitLogin();
			}
			break;
		case R.id.btn_register_loginandregister:
			// Register acts only while the register tab is selected, and then only when
			// validateRegisterInput returns false.
			if(activity.registerTab.isSelected()) {
				if(!activity.validateRegisterInput()) {
                    //这里进行注册操作
                    activity.register();
				}
			}
			break;
		default:
			break;
		}
	}

}
