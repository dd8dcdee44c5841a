package com.cyvaro.extension.client.sgwtext;

/**
 * Upload state of a file in an attachments list.
 */
public enum FileState {
	/**
	 * Every new record starts in this state; only setFileState moves it.
	 */
	STATE_PENDING,
	STATE_PROCESSING;
}
