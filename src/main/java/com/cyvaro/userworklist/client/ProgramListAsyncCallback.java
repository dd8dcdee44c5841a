package com.cyvaro.userworklist.client;

/**
 * ProgramListAsyncCallback.
 */
public class ProgramListAsyncCallback {
}
