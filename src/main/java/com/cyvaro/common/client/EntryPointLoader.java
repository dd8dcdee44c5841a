package com.cyvaro.common.client;

/**
 * EntryPointLoader.
 */
public class EntryPointLoader {
}
