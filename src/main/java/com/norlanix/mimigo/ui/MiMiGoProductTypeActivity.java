/*
 * Shows a category picker. initData reads top categories and their children from GoodsCateDao,
 * turns them into group and child row maps, and hands those lists plus the raw category list to a
 * CategoryPanel. openProductList and openSearchResult start MiMiGoProductListActivity with the
 * extra keys it reads, either for a chosen category or for a keyword.
 */
package com.norlanix.mimigo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.mimigoModule.adapter.ProductTypeExpandableAdapter;
import com.norlanix.mimigoModule.goodslist.CategoryPanel;
import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.dao.GoodsCateDao;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MiMiGoProductTypeActivity extends BaseActivity {

	Button backButton;

	TextView titleText;

	/**
	 * Parallel lists filled by loadCategories: entry i of childData is the child row list for
	 * group i of groupData.
	 */
	ArrayList groupData, childData;

	ArrayList categories;

	GoodsCateDao categoryStore;

	CategoryPanel categoryPanel;

	void showToast(String message) {
		ToastUtils.showInfo(this, message);
	}

	void openProductList(String clickType, String clickId, String title) {
		final Bundle bundle = new Bundle();
		bundle.putString("click_type", clickType);
		bundle.putString("click_id", clickId);
		bundle.putString("title", title);
		NavigationUtils.startActivityForResultWithExtras(this, MiMiGoProductListActivity.class, 1, bundle);
	}

	/**
	 * The keyword fills both title and search_key, and no click_type or click_id is sent, so the
	 * list activity tags its analytics event with the keyword.
	 */
	void openSearchResult(String keyword) {
		final Bundle bundle = new Bundle();
		bundle.putString("title", keyword);
		bundle.putString("search_key", keyword);
		NavigationUtils.startActivityForResultWithExtras(this, MiMiGoProductListActivity.class, 1, bundle);
	}

	// Builds the group and child rows for every top category that has sub categories
	private void loadCategories() {
		// Children are looked up by the parent's sort order, which also serves as the id of the
		// group row and of its 全部 row.
		categories = categoryStore.loadTopCategories();

		if (categories != null && categories.size() > 0) {
			for (int i = 0; i < categories.size(); i++) {
				final GoodsCatePo catePo = (GoodsCatePo) categories.get(i);
				final ArrayList childCateList = categoryStore.loadChildCategories(catePo.getSortOrder());
				// Top categories with no children are skipped, so groupData can be shorter than
				// categories: with three top categories where the second has none, groupData and
				// childData get two entries while categories keeps three.
				if (childCateList != null && childCateList.size() > 0) {
					final Map groupMap = new HashMap();
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[0], "" + catePo.getSortOrder());
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[1], "0");
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[2], "");
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[3], catePo.getName());
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[4], catePo.getIconUrl());
					// Joins sort order and picture URL with no separator; sort order 3 and URL
					// "a.png" give "3a.png".
					groupMap.put(ProductTypeExpandableAdapter.GROUP_KEYS[5], String.valueOf(catePo.getSortOrder()) + catePo.getPictureUrl());
					groupData.add(groupMap);
					final ArrayList childList = new ArrayList();

					// The first child row stands for the whole parent, labelled 全部 plus the parent
					// name and carrying the parent's sort order; the real children follow in the
					// order the DAO returns them.
					final Map childMap = new HashMap();
					childMap.put(ProductTypeExpandableAdapter.CHILD_KEYS[0], "" + catePo.getSortOrder());
					childMap.put(ProductTypeExpandableAdapter.CHILD_KEYS[1], "全部" + catePo.getName());
					childList.add(childMap);

					for (int j = 0; j < childCateList.size(); j++) {
						final GoodsCatePo childCatePo = (GoodsCatePo) childCateList.get(j);

						final Map childListMap = new HashMap();
						childListMap.put(ProductTypeExpandableAdapter.CHILD_KEYS[0], "" + childCatePo.getSortOrder());
						childListMap.put(ProductTypeExpandableAdapter.CHILD_KEYS[1], childCatePo.getName());
						childList.add(childListMap);
					}

					childData.add(childList);
				}

			}

		}
	}

	@Override
	public final void initViews() {

	}

	@Override
	public final void initData() {
		MiMiGoProductTypeActivity.this.setContentView(R.layout.activity_mimigo_type);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);

		categoryStore = new GoodsCateDao();
		// Both lists must exist before loadCategories, which appends to them.
		groupData = new ArrayList();
		childData = new ArrayList();

		loadCategories();

		titleText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ProductTypeCloseListener(this));
		titleText.setText("分类选择");

		categoryPanel = new CategoryPanel(this, new ProductTypeCallback(this));
		categoryPanel.children = childData;
		categoryPanel.groups = groupData;
		categoryPanel.categories = categories;
		categoryPanel.setReady(hasNetwork);
		categoryPanel.initView();
	}

	@Override
	public final void onBackPressedAction() {
		MiMiGoProductTypeActivity.this.finish();

	}

	@Override
	public final void bindListeners() {

	}

}
