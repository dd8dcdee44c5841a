package com.cyvaro.common.client.mvp.helpers;

/**
 * Implemented by DTOs that have a suffix attribute.
 */
public interface HasSuffix {
	/**
	 * Suffix value of the DTO; may be null.
	 */
	String getSuffix();
}
