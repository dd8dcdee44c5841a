package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberRisksRequest.
 */
public class GetMemberRisksRequest implements Serializable {
}
