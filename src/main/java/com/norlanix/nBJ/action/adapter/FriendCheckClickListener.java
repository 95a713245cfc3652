/*
 * Toggles one row's flag stored under InviteFriendAdapter.keys[4] between "1" and "0", then
 * notifies the adapter so the list redraws with the new state.
 */
package com.norlanix.nBJ.action.adapter;

import android.view.View;

import java.util.HashMap;

final class FriendCheckClickListener implements View.OnClickListener {

	final InviteFriendAdapter adapter;
	private final int position;
	
	FriendCheckClickListener(InviteFriendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public final void onClick(View view) {
		//set data
		HashMap row = (HashMap) adapter.items.get(position);
		// A missing key or any value other than "1" counts as unset, so the first tap always
		// stores "1".
		if(row.containsKey(InviteFriendAdapter.keys[4]) && "1".equals(row.get(InviteFriendAdapter.keys[4]))){
			row.put(InviteFriendAdapter.keys[4],"0");
		}else{
			row.put(InviteFriendAdapter.keys[4],"1");
		}
		adapter.notifyDataSetChanged();
	}
}
