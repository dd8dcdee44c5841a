package com.cyvaro.extension.client.sgwtext;

/**
 * FileState.
 */
public class FileState {
}
