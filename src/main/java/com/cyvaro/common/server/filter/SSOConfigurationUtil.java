package com.cyvaro.common.server.filter;

/**
 * SSOConfigurationUtil.
 */
public class SSOConfigurationUtil {
}
