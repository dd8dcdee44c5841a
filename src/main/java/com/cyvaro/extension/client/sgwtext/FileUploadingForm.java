package com.cyvaro.extension.client.sgwtext;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;

/**
 * Multipart form that posts files and their named fields to an upload servlet; the fields are
 * added to its panel.
 */
public class FileUploadingForm extends FormPanel {

	private FlowPanel panel = new FlowPanel();

	/**
	 * @param action URL of the upload servlet
	 */
	public FileUploadingForm(String action) {
		setAction(action);
		// A browser sends the contents of file inputs only with multipart encoding and POST.
		setEncoding(ENCODING_MULTIPART);
		setMethod(METHOD_POST);
		setWidget(panel);
	}

	public FlowPanel getPanel() {
		return panel;
	}
}
