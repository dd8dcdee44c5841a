package com.cyvaro.userworklist.client;

/**
 * GetWorklistSearchSavedFilterAsyncCallback.
 */
public class GetWorklistSearchSavedFilterAsyncCallback {
}
