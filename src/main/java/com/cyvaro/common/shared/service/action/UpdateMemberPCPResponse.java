package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * UpdateMemberPCPResponse.
 */
public class UpdateMemberPCPResponse implements Serializable {
}
