package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * LogUIExceptionRequest.
 */
public class LogUIExceptionRequest implements Serializable {
}
