package com.cyvaro.extension.client.mvp.widget;

/**
 * FileUploadAndAttachmentsPanel.
 */
public class FileUploadAndAttachmentsPanel {
}
