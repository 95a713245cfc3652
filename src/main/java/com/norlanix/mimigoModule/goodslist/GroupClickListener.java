/*
 * Makes the category list act as an accordion. Each group map's GROUP_KEYS[1] entry holds "0" for
 * closed or "1" for open, and panel.expandedGroup records the last group opened, so opening a
 * group first closes the previous one.
 */
package com.norlanix.mimigoModule.goodslist;

import android.view.View;
import android.widget.ExpandableListView;

import com.norlanix.mimigoModule.adapter.ProductTypeExpandableAdapter;

import java.util.HashMap;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	private final CategoryPanel panel;

	GroupClickListener(CategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onGroupClick(ExpandableListView lv, View v, int groupPosition, long id) {
		HashMap group = (HashMap) panel.adapter.getGroup(groupPosition);
		// Example: group 2 is open and group 4 is tapped. Group 2 is set to "0" and collapsed,
		// then group 4 is set to "1", expanded, selected and stored as expandedGroup. A flag that
		// is neither "0" nor "1" changes nothing.
		if ("0".equals(group.get(ProductTypeExpandableAdapter.GROUP_KEYS[1]))) {
			// 未打开
			if (panel.expandedGroup != -1) {
				HashMap oldgroup = (HashMap) panel.adapter
						.getGroup(panel.expandedGroup);
				oldgroup.put(ProductTypeExpandableAdapter.GROUP_KEYS[1], "0");
				panel.categoryList.collapseGroup(panel.expandedGroup);
			}

			group.put(ProductTypeExpandableAdapter.GROUP_KEYS[1], "1");
			panel.categoryList.expandGroup(groupPosition);
			panel.categoryList.setSelectedGroup(groupPosition);
			panel.expandedGroup = groupPosition;
		} else if ("1".equals(group.get(ProductTypeExpandableAdapter.GROUP_KEYS[1]))) {
			group.put(ProductTypeExpandableAdapter.GROUP_KEYS[1], "0");
			panel.categoryList.collapseGroup(groupPosition);
		}
		// Returning true stops the list's own expand and collapse, so these flags alone decide the
		// state.
		return true;
	}
}
