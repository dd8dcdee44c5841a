package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * UpdateMemberPCPRequest.
 */
public class UpdateMemberPCPRequest implements Serializable {
}
