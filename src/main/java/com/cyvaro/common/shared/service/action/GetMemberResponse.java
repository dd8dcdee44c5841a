package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberResponse.
 */
public class GetMemberResponse implements Serializable {
}
