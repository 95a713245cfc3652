/*
 * Runs the panel's single action button according to panel.mode, which SearchTextWatcher sets.
 * Mode 0 calls onBack, and mode 1 searches.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	private final CategoryPanel panel;

	SearchButtonListener(CategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.mode == 0) {
			panel.callback.onBack();
		} else if (1 == panel.mode) {
			String keyword = panel.searchInput.getText().toString().trim();
			// Example: input of only spaces trims to "", so the user gets the warning and no
			// search runs.
			if (null == keyword || keyword.length() <= 0) {
				panel.callback.showWarning("请输入搜索条件! ");
				return;
			}
			panel.callback.onSearch(keyword);
		}
	}
}
