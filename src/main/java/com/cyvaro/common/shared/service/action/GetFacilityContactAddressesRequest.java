package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetFacilityContactAddressesRequest.
 */
public class GetFacilityContactAddressesRequest implements Serializable {
}
