package com.cyvaro.extension.client.mvp.callbacks;

import com.cyvaro.extension.client.data.FileUploadRecord;

/**
 * A view that owns an attachments panel and uploads the files chosen in it.
 */
public interface HasAttachments {

	/**
	 * Builds the upload form for a chosen file and submits it, when the view uploads files as soon
	 * as they are chosen.
	 *
	 * @param fileUploadRecord the chosen file
	 */
	void createUploadingForm(FileUploadRecord fileUploadRecord);
}
