package com.cyvaro.extension.client.mvp.widget;

/**
 * FileUploadInput.
 */
public class FileUploadInput {
}
