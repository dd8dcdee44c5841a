package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetCurrentTimeResponse.
 */
public class GetCurrentTimeResponse implements Serializable {
}
