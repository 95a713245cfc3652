/*
 * Forwards a tap on a child row of the category list to the CategoryPanel's callback. It passes
 * the fixed kind "category" and the child map's values under CHILD_KEYS[0] and CHILD_KEYS[1].
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;
import android.widget.ExpandableListView;

import com.norlanix.mimigoModule.adapter.ProductTypeExpandableAdapter;

import java.util.HashMap;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	private final CategoryPanel panel;

	ChildClickListener(CategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		HashMap info = (HashMap) panel.adapter.getChild(groupPosition, childPosition);
		// With no callback the tap is silently dropped, and it is still reported as consumed.
		if (panel.callback != null) {
			panel.callback.onCategorySelected(
					"category",
					(String) info.get(ProductTypeExpandableAdapter.CHILD_KEYS[0]),
					(String) info.get(ProductTypeExpandableAdapter.CHILD_KEYS[1]));
		}
		return true;
	}
}
