package com.cyvaro.common.client.core;

/**
 * CacheManager.
 */
public class CacheManager {
}
