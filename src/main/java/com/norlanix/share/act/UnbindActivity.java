/*
 * Lets the user pick share platforms and clear their stored login. loadTypeList turns the stored
 * JSON type list, or a default one, into unchecked checkbox rows, leaving out sms, other and mail.
 * A row tap flips its checked flag between "0" and "1". Commit blanks the token and secret of each
 * selected known platform and finishes. The static pendingClose flag spans instances: onCreate
 * finishes at once with RESULT_OK while it is false, and the cancel, commit and back paths set it
 * back to true.
 */
package com.norlanix.share.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.nBJ.setting.adapter.CheckBoxAdapter;
import com.norlanix.mimigoModule.act.DimenRes;
import com.norlanix.nBJ.R;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.share.sdk.ShareTypes;
import com.norlanix.util.StringUtils;
import com.norlanix.util.ToastUtils;
import com.weibo.net.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号管理
 * 
 */
public class UnbindActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	CheckBoxAdapter adapter;
	ListView listView;
	ImageButton commitButton;
	ImageButton cancelButton;
	TextView titleText;

	/**
	 * This static result code marks a cancel, returned through setResult when the cancel button is
	 * used.
	 */
	public static int resultCode = 100;

	/**
	 * 表示关闭上次页面
	 */
	public static boolean pendingClose = true;

	private List items;
	private String[] indexValues = { "0", "1", "2", "3" };

	/**
	 * Each call replaces items with a new list. If parsing fails, the exception is swallowed and
	 * the rows added before the failure are kept.
	 */
	private List loadTypeList() {
		items = new ArrayList();
		String typeList = PreferenceHelper.getStringOrEmpty(this, "share.type_list");
		if (StringUtils.isEmpty(typeList)) {
			typeList = ShareTypes.buildShareTypeJson(this, null);
		}

		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(typeList);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String value = jsonObject.getString(ShareTypes.TYPE_KEYS[0]);
					// Only sms, other and mail are excluded; any other type name becomes a row.
					boolean bindable = (!"sms".equals(value) && !"other"
							.equals(value)) && !"mail".equals(value);
					if (bindable) {
						Map map = new HashMap();
						map.put(CheckBoxAdapter.KEYS[0], jsonObject
								.getString(ShareTypes.TYPE_KEYS[0]));
						map.put(CheckBoxAdapter.KEYS[1], jsonObject
								.getString(ShareTypes.TYPE_KEYS[2]));
						// Rows start unchecked, and onItemClick flips this flag.
						map.put(CheckBoxAdapter.KEYS[2], "0");
						this.items.add(map);
					}
				}
			}
		} catch (Exception e) {
			// 读取异常
		}
		return this.items;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.share_checkbox_btn_cancel == id) {
			pendingClose = true;
			// 返回失败的结果码
			setResult(UnbindActivity.resultCode);
			finish();
		} else if (R.id.share_checkbox_btn_commit == id) {
			// 提交
			List selected = this.adapter.getCheckedIds();
			// An empty selection shows a notice and returns without finishing, so the screen stays
			// open.
			if (null == selected || selected.size() <= 0) {
				ToastUtils.showInfo(this, "未选择解绑对象!");
				return;
			}
			List tmpList = new ArrayList();
			for (int i = 0; i < selected.size(); i++) {
				tmpList.add(selected.get(i));
			}
			if (tmpList.size() <= 0) {
				ToastUtils.showInfo(this, "未选择解绑对象!");
			} else {
				// Clearing a platform writes empty strings over both stored keys. A selected name
				// other than these four is ignored, yet the success notice is still shown.
				if (tmpList.contains("Sina")) {
					PreferenceHelper.putString(this,
							"share.sina_access_secret", "");
					PreferenceHelper.putString(this,
							"share.sina_access_token", "");
					// Sina alone also has its web cookies cleared through the Weibo library.
					Utility.clearCookies(this);
				}

				if (tmpList.contains("QQ")) {
					PreferenceHelper.putString(this, "share.qq_access_secret",
							"");
					PreferenceHelper.putString(this, "share.qq_access_token",
							"");
				}

				// 人人
				if (tmpList.contains("renren")) {
					PreferenceHelper.putString(this,
							"share.renren_access_secret", "");
					PreferenceHelper.putString(this,
							"share.renren_access_token", "");
				}

				// 开心
				if (tmpList.contains("kaixin")) {
					PreferenceHelper.putString(this,
							"share.kaixin_access_secret", "");
					PreferenceHelper.putString(this,
							"share.kaixin_access_token", "");
				}
				ToastUtils.showInfo(this, "解绑成功!");
			}

			// No setResult is called on this path, so the caller receives the default
			// RESULT_CANCELED.
			pendingClose = true;
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_checkboxlist);

		// finish does not stop onCreate, so the views and list below are still set up on this
		// path.
		if (!pendingClose) {
			setResult(RESULT_OK);
			finish();
		}

		titleText = (TextView) findViewById(R.id.share_checkbox_title_text);
		listView = (ListView) findViewById(R.id.share_checkbox_data_list);
		commitButton = (ImageButton) findViewById(R.id.share_checkbox_btn_commit);
		cancelButton = (ImageButton) findViewById(R.id.share_checkbox_btn_cancel);
		// From here the flag stays false until a cancel, commit or back action resets it.
		pendingClose = false;

		titleText.setText("解除分享绑定");
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		loadTypeList();

		this.adapter = new CheckBoxAdapter(this, (ArrayList) this.items);
		this.listView.setAdapter(this.adapter);

		Float itemHeightFloat = this.getResources().getDimension(
				DimenRes.itemlist_height);
		int itemHeight = itemHeightFloat.intValue();

		// 至少显示一个item的高度
		int dataHeight = itemHeight * 1 + 5;
		if (null == this.items || this.items.size() <= 0) {
			// 没有解绑对象
		} else if (this.items.size() < 7) {
			// 数据不满7个时按实际数量显示
			dataHeight = itemHeight * this.items.size() + 5;
		} else {
			// 数据满7个时显示7个项
			dataHeight = itemHeight * 7 + 5;
		}

		ViewGroup.LayoutParams lp = this.listView.getLayoutParams();
		lp.height = dataHeight;
		this.listView.setLayoutParams(lp);

		this.listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter returns the same map stored in items, so the toggle changes the row in place
		// before the refresh.
		Map map = (Map) this.adapter.getItem(position);
		if ("1".equals(map.get(CheckBoxAdapter.KEYS[2]))) {
			map.put(CheckBoxAdapter.KEYS[2], "0");
		} else {
			map.put(CheckBoxAdapter.KEYS[2], "1");
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			pendingClose = true;
			finish();
		}
		return true;
	}
}
