/*
 * Toggles one contact's checked flag when its row is tapped and redraws the list.
 */
package com.norlanix.activity.action;

import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.action.adapter.InviteContactAdapter;

import java.util.HashMap;

final class InviteContactItemClickListener implements AdapterView.OnItemClickListener {
	final InviteContactListActivity activity ;
	
	InviteContactItemClickListener(InviteContactListActivity activity) {
		this.activity = activity ;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		HashMap map = (HashMap) activity.contactItems.get(position);
		// The flag is the string stored under keys[2]. "1" becomes "0", and anything else,
		// including a missing key, becomes "1".
		if (map.containsKey(InviteContactAdapter.keys[2])
				&& "1".equals(map.get(InviteContactAdapter.keys[2]))) {
			map.put(InviteContactAdapter.keys[2], "0");
		} else {
			map.put(InviteContactAdapter.keys[2], "1");
		}
		// notifyDataSetChanged makes the list redraw its rows from the changed map.
		activity.contactAdapter.notifyDataSetChanged();
	}
}
