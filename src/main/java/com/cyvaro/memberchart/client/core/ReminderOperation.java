/*
 * Base operation that carries a reminder sequence and a complete-reminder flag for its subclasses;
 * both are plain properties set and read through accessors with no checks or defaults beyond null
 * and false.
 */
package com.cyvaro.memberchart.client.core;

import com.cyvaro.common.client.core.orchestration.AbstractOperation;

public abstract class ReminderOperation extends AbstractOperation{

	private Integer _reminderSeq;
	private boolean _completeReminder;
	
	public Integer getReminderSeq() {
		return _reminderSeq;
	}

	public void setReminderSeq(Integer _reminderSeq) {
		this._reminderSeq = _reminderSeq;
	}

	public boolean getCompleteReminder() {
		return _completeReminder;
	}

	public void setCompleteReminder(boolean _completeReminder) {
		this._completeReminder = _completeReminder;
	}
}
