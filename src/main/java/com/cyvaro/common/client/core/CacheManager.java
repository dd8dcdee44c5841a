package com.cyvaro.common.client.core;

import java.util.HashMap;

/**
 * Client-wide cache of objects by key (the signed-in profile, config settings, open presenters),
 * shared by every module on the page.
 */
public class CacheManager {

	/**
	 * One map serves every module on the page, so a key such as "userProfile" must mean the same
	 * thing to each.
	 */
	private HashMap<String, Object> cache = new HashMap<String, Object>();
	private static CacheManager instance;

	/**
	 * Lazy singleton with no locking. This relies on GWT client code running on a single thread.
	 */
	public static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}

		return instance;
	}

	private CacheManager() {
	}

	/**
	 * Returns null for a key that was never put or has been removed.
	 */
	public Object get(String key) {
		return cache.get(key);
	}

	/**
	 * A put under an existing key replaces its value. After a put of null, get cannot tell it from
	 * a missing key, but containsKey can.
	 */
	public void put(String key, Object value) {
		cache.put(key, value);
	}

	public void remove(String key) {
		cache.remove(key);
	}

	public boolean containsKey(String key) {
		return cache.containsKey(key);
	}
}
