package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetPCPProfileRequest.
 */
public class GetPCPProfileRequest implements Serializable {
}
