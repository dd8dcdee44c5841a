package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberRequest.
 */
public class GetMemberRequest implements Serializable {
}
