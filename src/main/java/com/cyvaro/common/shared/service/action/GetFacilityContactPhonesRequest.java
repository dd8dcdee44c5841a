package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetFacilityContactPhonesRequest.
 */
public class GetFacilityContactPhonesRequest implements Serializable {
}
