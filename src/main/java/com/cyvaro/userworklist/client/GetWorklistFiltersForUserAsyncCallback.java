package com.cyvaro.userworklist.client;

/**
 * GetWorklistFiltersForUserAsyncCallback.
 */
public class GetWorklistFiltersForUserAsyncCallback {
}
