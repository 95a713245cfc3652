/*
 * After every edit, sets the panel's mode and button label from the trimmed input, and
 * SearchButtonListener then acts on that mode. Empty text gives mode 0 with "返回", and anything
 * else gives mode 1 with "搜索". The other two hooks do nothing.
 */
package com.norlanix.mimigoModule.goodslist;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	private final CategoryPanel panel;

	SearchTextWatcher(CategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		if (null == text || text.length() <= 0) {
			panel.mode = 0;
			panel.actionButton.setText("返回");
		} else {
			panel.mode = 1;
			panel.actionButton.setText("搜索");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
