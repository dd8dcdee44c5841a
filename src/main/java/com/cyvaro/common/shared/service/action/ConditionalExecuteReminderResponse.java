/*
 * Response for a conditional reminder execution; it carries only the inherited success, debug and
 * error fields.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Reminder for a conditional execute
 * 
 */
public class ConditionalExecuteReminderResponse extends AbstractResponse
	implements Serializable
{
	
	/**
	 * Reports just the success flag; debug and error text are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ConditionalExecuteReminderResponse [successful=")
			.append(this.isSuccessful())
			.append("]");
		return builder.toString();
	}
}
