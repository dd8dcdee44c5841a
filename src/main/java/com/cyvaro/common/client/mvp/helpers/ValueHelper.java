package com.cyvaro.common.client.mvp.helpers;

/**
 * ValueHelper.
 */
public class ValueHelper {
}
