package com.cyvaro.extension.client.mvp.widget;

import com.google.gwt.user.client.ui.FileUpload;

/**
 * Browser file input whose chosen file is posted under the given field name.
 */
public class FileUploadInput extends FileUpload {

	/**
	 * @param name form field name of the file
	 */
	public FileUploadInput(String name) {
		// The form posts the chosen file under this field name.
		setName(name);
	}
}
