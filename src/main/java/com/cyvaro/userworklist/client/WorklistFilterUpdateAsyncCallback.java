package com.cyvaro.userworklist.client;

/**
 * WorklistFilterUpdateAsyncCallback.
 */
public class WorklistFilterUpdateAsyncCallback {
}
