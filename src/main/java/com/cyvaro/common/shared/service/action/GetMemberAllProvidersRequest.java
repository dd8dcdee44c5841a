package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberAllProvidersRequest.
 */
public class GetMemberAllProvidersRequest implements Serializable {
}
