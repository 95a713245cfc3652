/*
 * Applies image request results to the category groups on this handler's thread, then refreshes
 * the adapter. Each message's tag is matched against each group's GROUP_KEYS[5] entry. Only the
 * first matching group gets its GROUP_KEYS[2] entry replaced, and later duplicates are left alone.
 */
package com.norlanix.mimigoModule.goodslist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.mimigoModule.adapter.ProductTypeExpandableAdapter;

import java.util.HashMap;

/** 图片处理 */
final class ImageHandler extends Handler {
	private final CategoryPanel panel;

	ImageHandler(CategoryPanel panel) {
		this.panel = panel;
	}

	/** {@inheritDoc} */
	@Override
	public void handleMessage(Message msg) {
		// Code -9999 with DOWNIMG_TAG in its bundle stores the text of msg.obj as the group's
		// image value. A bundle without that key is ignored.
		if (-9999 == msg.what) {
			Bundle b = msg.getData();

			if (b.containsKey("DOWNIMG_TAG")) {// 处理下载图片
				String requestTag = b.getString("DOWNIMG_TAG");

				for (int i = 0; i < panel.adapter.getGroupCount(); ++i) {

					HashMap group = (HashMap) panel.adapter.getGroup(i);
					if (requestTag.equals(group
							.get(ProductTypeExpandableAdapter.GROUP_KEYS[5]))) {
						group.put(
								ProductTypeExpandableAdapter.GROUP_KEYS[2],
								msg.obj
										.toString());
						panel.adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (2 == msg.what) {

			// Code 2 carries the tag itself in msg.obj and marks that group "no_Image". Any other
			// code does nothing.
			String tag = msg.obj.toString();

			for (int i = 0; i < panel.adapter.getGroupCount(); ++i) {
				HashMap group = (HashMap) panel.adapter.getGroup(i);
				if (tag.equals(group
						.get(ProductTypeExpandableAdapter.GROUP_KEYS[5]))) {
					group.put(ProductTypeExpandableAdapter.GROUP_KEYS[2],
							"no_Image");
					panel.adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
}
