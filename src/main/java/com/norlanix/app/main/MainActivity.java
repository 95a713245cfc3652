/*
 * Home screen with a district search field and button, three entry buttons and a bottom menu. The
 * entry buttons reach toNavWithId through onClick, and the menu buttons reach it through
 * MenuClickListener. The where and action buttons also get a touch listener built with their on
 * and nor bitmaps. A result for request code 4 with result code 1 replays a button id from the
 * returned intent, so another screen can send the user on to one of these destinations.
 */
package com.norlanix.app.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.norlanix.activity.BaseActivity;
import com.norlanix.activity.action.ActionHomeActivity;
import com.norlanix.activity.action.MyActionActivity;
import com.norlanix.app.setting.SettingActivity;
import com.norlanix.mimigo.ui.MiMiGoMainActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.friend.FriendActivity;
import com.norlanix.nBJ.message.MessageActivity;
import com.norlanix.nBJ.where.WhereHomeActivity;
import com.norlanix.util.NavigationUtils;

/**
 * 首页: 搜索地点, 进入去哪儿/约吧/眯眯购, 底部菜单(需登录)
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	EditText searchDistrictEdit;
	Button searchButton, mimigoButton;
	ImageButton whereButton, actionButton;

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
		setContentView(R.layout.activity_main);
		searchDistrictEdit = (EditText) findViewById(R.id.edit_search_district);
		searchButton = (Button) findViewById(R.id.btn_search_district);
		whereButton = (ImageButton) findViewById(R.id.btn_where_main);
		actionButton = (ImageButton) findViewById(R.id.btn_action_main);
		mimigoButton = (Button) findViewById(R.id.btn_mimigo_main);

		searchButton.setOnClickListener(new SearchClickListener(this));
		searchDistrictEdit.setOnEditorActionListener(new SearchEditorListener(this));
		// Both bitmaps for each button are decoded once here, in on then nor order, not on each
		// touch.
		whereButton.setOnTouchListener(new PressStateTouchListener(this,
				BitmapFactory.decodeResource(getResources(), R.drawable.bg_image_on),
				BitmapFactory.decodeResource(getResources(), R.drawable.bg_image_nor)));
		actionButton.setOnTouchListener(new PressStateTouchListener(this,
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_group_on),
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_group_nor)));
		whereButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		mimigoButton.setOnClickListener(this);

		MenuClickListener menuListener = new MenuClickListener(this);
		findViewById(R.id.btn_bottom_friend).setOnClickListener(menuListener);
		findViewById(R.id.btn_bottom_message).setOnClickListener(menuListener);
		findViewById(R.id.btn_bottom_my_action).setOnClickListener(menuListener);
		findViewById(R.id.btn_bottom_setting).setOnClickListener(menuListener);
	}

	@Override
	public void onBackPressedAction() {
		// Back asks for confirmation instead of finishing at once.
		showExitConfirm(this);
	}

	@Override
	public void bindListeners() {
		// do nothing
	}

	@Override
	public void onClick(View v) {
		toNavWithId(v.getId());
	}

	/**
	 * 跳转到按钮对应的界面
	 */
	final void toNavWithId(int viewId) {
		// Unknown ids fall to the default case and open nothing; this includes the 0 that
		// onActivityResult passes when the extra is missing.
		switch (viewId) {
		case R.id.btn_where_main:
			NavigationUtils.startActivity(this, WhereHomeActivity.class);
			break;
		case R.id.btn_action_main:
			NavigationUtils.startActivity(this, ActionHomeActivity.class);
			break;
		case R.id.btn_mimigo_main:
			NavigationUtils.startActivity(this, MiMiGoMainActivity.class);
			break;
		case R.id.btn_bottom_friend:
			// The four bottom-menu screens are started for a result with request code 1, while the
			// three entry screens above are started plainly.
			NavigationUtils.startActivityForResult(this, FriendActivity.class, 1);
			break;
		case R.id.btn_bottom_message:
			NavigationUtils.startActivityForResult(this, MessageActivity.class, 1);
			break;
		case R.id.btn_bottom_my_action:
			NavigationUtils.startActivityForResult(this, MyActionActivity.class, 1);
			break;
		case R.id.btn_bottom_setting:
			NavigationUtils.startActivityForResult(this, SettingActivity.class, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code is ignored, and data is read only when both codes
		// match.
		if (4 == requestCode && 1 == resultCode) {
			toNavWithId(data.getIntExtra("button_id", 0));
		}
	}
}
