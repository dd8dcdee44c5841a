package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetProviderContactPhonesRequest.
 */
public class GetProviderContactPhonesRequest implements Serializable {
}
