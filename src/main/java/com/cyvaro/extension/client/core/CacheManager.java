package com.cyvaro.extension.client.core;

/**
 * CacheManager.
 */
public class CacheManager {
}
