package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetProviderContactAddressesRequest.
 */
public class GetProviderContactAddressesRequest implements Serializable {
}
