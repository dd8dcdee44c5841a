package com.cyvaro.common.client;

/**
 * HotKeyRegistry.
 */
public class HotKeyRegistry {
}
