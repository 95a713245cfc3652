/*
 * Opens BaseSelectListActivity with request code 2 when a choice button on LanuchActionActivity is
 * clicked, picking the item list by the clicked view's id and passing it with the title and that
 * id.
 */
package com.norlanix.activity.action;

import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.BaseSelectListActivity;
import com.norlanix.util.NavigationUtils;

import java.util.ArrayList;

final class LanuchActionSelectListener implements View.OnClickListener {
	final LanuchActionActivity activity;
	/**
	 * Starts null and is replaced only when the clicked id matches one of the two buttons.
	 */
	ArrayList dataList;
	private String titleName;

	public LanuchActionSelectListener(
			LanuchActionActivity paramLanuchActionActivity, String titleName) {
		this.activity = paramLanuchActionActivity;
		this.dataList = null;
		this.titleName = titleName;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView.getId() == R.id.btn_paytype_lanuchaction) {
			this.dataList = LanuchActionActivity.buildCostTypeItems(this.activity);
		} else if (paramView.getId() == R.id.btn_type_lanuchaction) {
			this.dataList = LanuchActionActivity.buildInterestItems(this.activity);
			// For the type button, if a non-empty shopAddress is set and the trimmed address input
			// equals it, the click returns without opening the list.
			if (this.activity.shopAddress != null && !"".equals(this.activity.shopAddress))
				if (this.activity.inputAddress.getText().toString().trim().equals(this.activity.shopAddress))
					return;
		}
			Bundle localBundle = new Bundle();
			localBundle.putParcelableArrayList("data", this.dataList);
			localBundle.putString("titleName", this.titleName);
			localBundle.putInt("selectButtonId", paramView.getId());
			NavigationUtils.startActivityForResultWithExtras(this.activity, BaseSelectListActivity.class, 2, localBundle);
		}
}
