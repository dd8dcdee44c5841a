package com.cyvaro.userworklist.client;

/**
 * UpdateWorklistResultsSortFilterAsyncCallback.
 */
public class UpdateWorklistResultsSortFilterAsyncCallback {
}
