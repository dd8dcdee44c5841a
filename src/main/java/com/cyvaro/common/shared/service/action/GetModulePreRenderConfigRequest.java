package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetModulePreRenderConfigRequest.
 */
public class GetModulePreRenderConfigRequest implements Serializable {
}
