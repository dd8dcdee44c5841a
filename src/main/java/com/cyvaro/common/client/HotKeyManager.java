package com.cyvaro.common.client;

/**
 * HotKeyManager.
 */
public class HotKeyManager {
}
