package com.cyvaro.common.client.core.stats;

/**
 * AsyncCallbackStat.
 */
public class AsyncCallbackStat {
}
