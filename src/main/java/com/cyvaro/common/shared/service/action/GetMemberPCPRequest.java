package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberPCPRequest.
 */
public class GetMemberPCPRequest implements Serializable {
}
