/*
 * Reply to an ExecuteReminderRequest whose toString reports only the inherited success flag.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class ExecuteReminderResponse extends AbstractResponse implements
		Serializable {
	@Override
	public String toString() {
		return "ExecuteReminderResponse [successful=" + this.isSuccessful() + "]";
	}


}
