package com.cyvaro.common.client.data;

/**
 * StateDS.
 */
public class StateDS {
}
