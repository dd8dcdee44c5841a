/*
 * Callback that receives the file path once an upload completes.
 */
package com.cyvaro.common.client.mvp.widget;

public interface UploadListener {
	void uploadComplete(String filePath);

}
