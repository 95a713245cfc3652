/*
 * On any click, starts the product-type screen from the main activity and expects a result back.
 */
package com.norlanix.mimigo.ui;

import android.view.View;

import com.norlanix.util.NavigationUtils;

final class CategoryButtonListener implements View.OnClickListener {

	private final MiMiGoMainActivity activity;

	CategoryButtonListener(MiMiGoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Uses request code 1, the same code CategoryCallback uses.
		NavigationUtils.startActivityForResult(activity, MiMiGoProductTypeActivity.class, 1);
	}

}
