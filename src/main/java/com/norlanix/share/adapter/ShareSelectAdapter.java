/*
 * Each row binds the map's "name" entry (TYPE_KEYS[2]) to the text view of Android's one-line list
 * layout, so every element must be a Map holding that key.
 */
package com.norlanix.share.adapter;

import android.app.Activity;
import android.widget.SimpleAdapter;

import com.norlanix.share.sdk.ShareTypes;

import java.util.List;

/**
 * 分享目标列表, 每行显示目标的名称
 */
public final class ShareSelectAdapter extends SimpleAdapter {

	public ShareSelectAdapter(Activity activity, List shareTypes) {
		super(activity, shareTypes, android.R.layout.simple_list_item_1, new String[] { ShareTypes.TYPE_KEYS[2] },
				new int[] { android.R.id.text1 });
	}
}
