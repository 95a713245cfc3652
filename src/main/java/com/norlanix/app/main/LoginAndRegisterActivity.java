/*
 * Login and registration screen with two tabs, each with its own panel of fields.
 * LoginTabClickListener receives clicks on both tabs and both submit buttons. The two validate
 * methods mark every empty or mismatched field at once and return true on any error. Each request
 * shows a progress overlay, then sends the trimmed account and password as query parameters
 * through AccessTokenFetcher; the callback objects receive the account and password as well.
 */
package com.norlanix.app.main;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.norlanix.activity.BaseActivity;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.nBJ.R;
import com.norlanix.util.AppUtil;

import java.net.URLEncoder;

/**
 * 登录和注册界面
 */
public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener {

	Handler handler = new LoginHandler(this);
	View loginTab, registerTab, loginPanel, registerPanel;
	EditText loginAccount, loginPassword;
	EditText registerAccount, registerPassword, registerRepassword;

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_loginandregister);
		loginTab = findViewById(R.id.tab_login_loginandregister);
		registerTab = findViewById(R.id.tab_register_loginandregister);
		loginPanel = findViewById(R.id.panel_login_loginandregister);
		registerPanel = findViewById(R.id.panel_register_loginandregister);
		loginAccount = (EditText) findViewById(R.id.edit_account_login);
		loginPassword = (EditText) findViewById(R.id.edit_password_login);
		registerAccount = (EditText) findViewById(R.id.edit_account_register);
		registerPassword = (EditText) findViewById(R.id.edit_password_register);
		registerRepassword = (EditText) findViewById(R.id.edit_repassword_register);
		loginTab.setSelected(true);

		LoginTabClickListener tabListener = new LoginTabClickListener(this);
		loginTab.setOnClickListener(tabListener);
		registerTab.setOnClickListener(tabListener);
		findViewById(R.id.btn_login_loginandregister).setOnClickListener(tabListener);
		findViewById(R.id.btn_register_loginandregister).setOnClickListener(tabListener);
		findViewById(R.id.btn_back_titlebar).setOnClickListener(this);
		loginPassword.setOnEditorActionListener(new KeyboardHideListener(this));
		registerRepassword.setOnEditorActionListener(new KeyboardHideListener(this));
	}

	@Override
	public void onBackPressedAction() {
		finish();
	}

	@Override
	public void bindListeners() {
		// do nothing
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is given this listener, so any click here closes the
		// screen.
		onBackPressedAction();
	}

	/**
	 * 校验登录输入，有错误时返回 true
	 */
	final boolean validateLoginInput() {
		boolean hasError = false;
		// Both fields are checked without stopping at the first error, so each empty field shows
		// its own message; input that is only whitespace counts as empty.
		if (loginAccount.getText().toString().trim().length() == 0) {
			loginAccount.setError("帐号不能为空! ");
			hasError = true;
		}
		if (loginPassword.getText().toString().trim().length() == 0) {
			loginPassword.setError("密码不能为空! ");
			hasError = true;
		}
		return hasError;
	}

	/**
	 * 校验注册输入，有错误时返回 true
	 */
	final boolean validateRegisterInput() {
		boolean hasError = false;
		if (registerAccount.getText().toString().trim().length() == 0) {
			registerAccount.setError("帐号不能为空! ");
			hasError = true;
		}
		String password = registerPassword.getText().toString().trim();
		if (password.length() == 0) {
			registerPassword.setError("密码不能为空! ");
			hasError = true;
		} else if (!password.equals(registerRepassword.getText().toString().trim())) {
			registerRepassword.setError("两次输入的密码不一致! ");
			hasError = true;
		}
		return hasError;
	}

	private String buildUrl(String path, String account, String password) {
		// The one-argument URLEncoder.encode uses the platform's default charset. An account of "a
		// b&c" becomes "a+b%26c", so spaces or an & cannot break the query.
		return "https://api.example/api.php".concat(path).concat("?account=").concat(URLEncoder.encode(account))
				.concat("&password=").concat(URLEncoder.encode(password)).concat("&vvid=android_")
				.concat(AppUtil.getVersionName(this, "com.norlanix.nBJ"));
	}

	final void submitLogin() {
		// These same trimmed values are sent and also handed to LoginCallback.
		String account = loginAccount.getText().toString().trim();
		String password = loginPassword.getText().toString().trim();
		showProgress("正在登录, 请稍等...");
		new AccessTokenFetcher(this, buildUrl("/v1/user/login", account, password),
				new LoginCallback(this, account, password));
	}

	final void register() {
		showProgress("正在注册, 请稍等...");
		// The fields are read again here and trimmed the same way validateRegisterInput trims
		// them.
		new AccessTokenFetcher(this, buildUrl("/v1/user/register", registerAccount.getText().toString().trim(),
				registerPassword.getText().toString().trim()), new RegisterCallback(this));
	}

	/**
	 * 注册成功后自动登录, 然后进入个人设置
	 */
	final void login(String account, String password) {
		showProgress("正在登录, 请稍等...");
		new AccessTokenFetcher(this, buildUrl("/v1/user/login", account, password),
				new LoginToSettingCallback(this, account, password));
	}

	/**
	 * 登录成功后通知登录状态已改变
	 */
	final void syncCollect() {
		Intent intent = new Intent();
		// The action string is named after LoginStatusChangeReceiver; only receivers registered
		// for this exact action get the broadcast.
		intent.setAction("com.norlanix.nBJ.broadcastreceiver.LoginStatusChangeReceiver");
		sendBroadcast(intent);
	}
}
