/*
 * One-method callback, no arguments or result, announcing page readiness.
 */
package com.norlanix.mimigoModule.view;

/**
 * 获取新页面的监听器
 * 
 */
public interface PageReadyCallback {
	void onPageReady();
}
