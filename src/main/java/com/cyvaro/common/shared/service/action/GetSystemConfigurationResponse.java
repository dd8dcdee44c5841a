package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetSystemConfigurationResponse.
 */
public class GetSystemConfigurationResponse implements Serializable {
}
