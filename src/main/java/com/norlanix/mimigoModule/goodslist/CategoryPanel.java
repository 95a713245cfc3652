/*
 * Builds the category panel. initView looks up the list, search box and button from the activity,
 * calls loadPrefs, and wires listeners and an expandable adapter over groups and children. Then,
 * if an SD card path exists, it starts one download thread per category image. Each download, or
 * each category without an image code, reports to imageHandler under a key made of sort order plus
 * picture URL.
 */
package com.norlanix.mimigoModule.goodslist;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.adapter.ProductTypeExpandableAdapter;
import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.mimigoModule.http.FileDownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.StorageUtil;

import java.util.ArrayList;

/**
 * 分类
 * 
 */
public final class CategoryPanel extends BaseController {

	ExpandableListView categoryList;
	EditText searchInput;
	Button actionButton;
	ProductTypeExpandableAdapter adapter;
	CategoryCallback callback;

	public ArrayList groups;
	public ArrayList children;
	public ArrayList categories;
	int mode = 0;

	int expandedGroup = -1;

	Handler imageHandler = new ImageHandler(this);

	public CategoryPanel(Activity activity, CategoryCallback callback) {
		this.callback = callback;
		this.activity = activity;
	}

	/**
	 * 初始化
	 */
	public final void initView() {
		categoryList = (ExpandableListView) activity
				.findViewById(ViewIds.listview_productlistmenu);

		searchInput = (EditText) activity.findViewById(ViewIds.edit_search_search);

		actionButton = (Button) activity.findViewById(ViewIds.btn_search_search);

		// loadPrefs runs before the adapter is built, because the adapter takes groups and
		// children as they stand at that moment.
		loadPrefs();
		

		actionButton.setText("返回");
		actionButton.setOnClickListener(new SearchButtonListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		adapter = new ProductTypeExpandableAdapter(activity, groups, children);
		categoryList.setAdapter(adapter);
		categoryList.setOnGroupClickListener(new GroupClickListener(this));
		categoryList.setOnChildClickListener(new ChildClickListener(this));

		String pathHeader = StorageUtil.getSdCardPath(activity);

		// With no SD card path, no image is fetched and no message is sent for any category.
		if (pathHeader != null) {// 存在SD卡
			if (categories != null && categories.size() > 0) {
				for (int i = 0; i < categories.size(); i++) {
					GoodsCatePo typePo = (GoodsCatePo) categories.get(i);

					String code = typePo.getCode();
					if (code != null && code.length() > 0
							&& !"null".equals(code)) {
						// Example: code "a/b/c.jpg" gives sub path "a/b/" and file name "c.jpg".
						// With no "/", the sub path is "" and the whole code is the file name.
						String imageSubPath = code.substring(0,
								code.lastIndexOf("/") + 1);
						String imagePath = pathHeader.concat(this.imagePath)
								.concat(imageSubPath);
						String imageFileName = code.substring(code
								.lastIndexOf("/") + 1);

						// The extension is stripped only when the name has no "!" and has a dot,
						// so "c.jpg" becomes "c" and "c.jpg!s" is kept whole.
						if (-1 == imageFileName.indexOf("!") && -1 != imageFileName.lastIndexOf(".")) {
							imageFileName = imageFileName.substring(0,
									imageFileName.lastIndexOf("."));
						}
						FileDownloadThread fdt = new FileDownloadThread(
								imagePrefix.concat(code), imagePath,
								imageFileName, imageHandler, "" + typePo
										.getSortOrder()
										+ typePo.getPictureUrl(), this.ready);
						fdt.start();
					} else {
						// Message 2 is sent for a code that is empty or the literal "null", with
						// the same key a download would use.
						HandlerUtil.sendMessage(imageHandler, 2,
								"" + typePo.getSortOrder() + typePo.getPictureUrl());
					}
				}
			}
		}
	}
}
