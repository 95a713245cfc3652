/*
 * Forwards each selection change in an adapter view to the owning activity's selectIcon with the
 * selected position; clearing the selection does nothing.
 */
package com.norlanix.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final BaseActivity activity;

	ItemSelectedListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public final void onItemSelected(AdapterView adapterView, View view, int position,
			long l) {
		activity.selectIcon(position);
	}

	public final void onNothingSelected(AdapterView adapterView) {
		
	}
}
