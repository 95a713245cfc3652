package com.norlanix.mimigoModule.goodslist;

/**
 * 向外部回调信息
 * 
 */
public interface StatusCallback {
	/**
	 * 信息回调
	 */
	public void onMessage(String msg);

	/**
	 * 状态回调
	 */
	public void onStatus(int progress);
}
