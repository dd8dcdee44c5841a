package com.cyvaro.extension.client.data;

/**
 * FileUploadRecord.
 */
public class FileUploadRecord {
}
