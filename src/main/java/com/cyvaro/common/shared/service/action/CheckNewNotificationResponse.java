package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * CheckNewNotificationResponse.
 */
public class CheckNewNotificationResponse implements Serializable {
}
