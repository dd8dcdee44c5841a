package com.cyvaro.common.client.util;

/**
 * CookieUtil.
 */
public class CookieUtil {
}
