package com.cyvaro.userworklist.client;

/**
 * GetWorklistSearchSavedFilterListAsyncCallback.
 */
public class GetWorklistSearchSavedFilterListAsyncCallback {
}
