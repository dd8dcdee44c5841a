package com.cyvaro.extension.client.sgwtext;

/**
 * FileUploadingForm.
 */
public class FileUploadingForm {
}
