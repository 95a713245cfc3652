/*
 * Toggles one row's flag stored under InviteContactAdapter.keys[2] between "1" and "0", then
 * notifies the adapter so the list redraws with the new state.
 */
package com.norlanix.nBJ.action.adapter;

import android.view.View;

import java.util.HashMap;

final class ContactCheckClickListener implements View.OnClickListener {

	final InviteContactAdapter adapter;
	private final int position;
	
	ContactCheckClickListener(InviteContactAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public final void onClick(View view) {
		//set data
		HashMap row = (HashMap) adapter.items.get(position);
		// A missing key or any value other than "1" counts as unset, so the first tap always
		// stores "1".
		if(row.containsKey(InviteContactAdapter.keys[2]) && "1".equals(row.get(InviteContactAdapter.keys[2]))){
			row.put(InviteContactAdapter.keys[2],"0");
		}else{
			row.put(InviteContactAdapter.keys[2],"1");
		}
		adapter.notifyDataSetChanged();
	}
}
