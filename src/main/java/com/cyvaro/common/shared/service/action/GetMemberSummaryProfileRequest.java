package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberSummaryProfileRequest.
 */
public class GetMemberSummaryProfileRequest implements Serializable {
}
