/*
 * Opens the product-list screen for a tapped home item, passing the item's type, id and name as
 * extras and expecting a result.
 */
package com.norlanix.mimigo.ui;

import android.os.Bundle;

import com.norlanix.mimigoModule.goodslist.HomeItemCallback;
import com.norlanix.util.NavigationUtils;

final class CategoryCallback implements HomeItemCallback {

	private final MiMiGoMainActivity activity;

	CategoryCallback(MiMiGoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(String type, String id, String name) {

		final Bundle bundle = new Bundle();
		bundle.putString("click_type", type);
		bundle.putString("click_id", id);
		bundle.putString("title", name);
		// Uses request code 1, the same code as the category button's screen.
		NavigationUtils.startActivityForResultWithExtras(activity, MiMiGoProductListActivity.class, 1, bundle);
	}

}
