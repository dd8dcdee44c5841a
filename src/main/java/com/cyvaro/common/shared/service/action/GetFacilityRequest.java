package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetFacilityRequest.
 */
public class GetFacilityRequest implements Serializable {
}
