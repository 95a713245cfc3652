/*
 * Receives the id of the goods item the user picked.
 */
package com.norlanix.mimigoModule.view;

public interface ItemSelectListener {
	public void onItemSelected(int goodsId);
}
