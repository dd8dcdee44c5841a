package com.cyvaro.userworklist.client;

/**
 * UpdateWorklistSearchFilterAsyncCallback.
 */
public class UpdateWorklistSearchFilterAsyncCallback {
}
