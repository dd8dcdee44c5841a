package com.cyvaro.userworklist.client;

/**
 * CreateWorklistResultsSortFilterAsyncCallback.
 */
public class CreateWorklistResultsSortFilterAsyncCallback {
}
