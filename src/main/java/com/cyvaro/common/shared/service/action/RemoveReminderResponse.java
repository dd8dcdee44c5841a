package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Remove Reminder Request/Response
 */
public final class RemoveReminderResponse extends AbstractResponse implements Serializable
{
}
