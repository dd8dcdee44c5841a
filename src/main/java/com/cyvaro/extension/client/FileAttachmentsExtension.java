package com.cyvaro.extension.client;

/**
 * FileAttachmentsExtension.
 */
public class FileAttachmentsExtension {
}
