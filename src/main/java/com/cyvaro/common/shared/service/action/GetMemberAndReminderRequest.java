package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberAndReminderRequest.
 */
public class GetMemberAndReminderRequest implements Serializable {
}
