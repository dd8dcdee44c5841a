package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberCasesRequest.
 */
public class GetMemberCasesRequest implements Serializable {
}
