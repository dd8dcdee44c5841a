package com.cyvaro.userworklist.client;

/**
 * CreateWorklistSearchFilterAsyncCallback.
 */
public class CreateWorklistSearchFilterAsyncCallback {
}
