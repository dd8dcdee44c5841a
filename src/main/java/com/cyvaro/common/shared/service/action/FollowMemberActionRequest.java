package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * FollowMemberActionRequest.
 */
public class FollowMemberActionRequest implements Serializable {
}
