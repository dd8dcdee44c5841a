package com.cyvaro.userworklist.client;

/**
 * GetWorklistResultsSavedSortFilterListAsyncCallback.
 */
public class GetWorklistResultsSavedSortFilterListAsyncCallback {
}
