package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * WorklistSearchBuilderCountResponse.
 */
public class WorklistSearchBuilderCountResponse implements Serializable {
}
