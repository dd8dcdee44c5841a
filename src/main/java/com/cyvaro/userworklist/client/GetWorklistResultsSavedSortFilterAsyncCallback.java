package com.cyvaro.userworklist.client;

/**
 * GetWorklistResultsSavedSortFilterAsyncCallback.
 */
public class GetWorklistResultsSavedSortFilterAsyncCallback {
}
