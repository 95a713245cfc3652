/*
 * Holds an error code and message, as filled in by ErrorParser.
 */
package com.norlanix.share.kaixin;

/**
 * 开心网接口返回的错误
 */
public final class ShareError {

	public int code;
	public String message;
}
