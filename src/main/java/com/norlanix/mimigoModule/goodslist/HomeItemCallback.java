package com.norlanix.mimigoModule.goodslist;

public interface HomeItemCallback {
	/**
	 * @param module ClickType
	 * @param value ClickId
	 * @param title Cell's title
	 * */
	void onItemClick(String module,String value,String title);
}
