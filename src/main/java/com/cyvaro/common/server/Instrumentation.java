package com.cyvaro.common.server;

/**
 * Instrumentation.
 */
public class Instrumentation {
}
