package com.norlanix.mimigoModule.goodslist;

/**
 * 分类更新通知
 * 
 */
public interface CategoryCallback {
	/**
	 * 分类选中
	 */
	public void onCategorySelected(String type, String id, String name);

	/**
	 * 返回
	 */
	public void onBack();

	/**
	 * 搜索
	 */
	public void onSearch(String keyword);

	/**
	 * 弹出警告信息
	 */
	public void showWarning(String msg);
}
