/*
 * Result of WorklistReminderGenerationRequest, reporting how many reminders were created and a
 * batch identifier beside the AbstractResponse state.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class WorklistReminderGenerationResponse extends AbstractResponse implements Serializable {

	/**
	 * Boxed Integer, so an unset count stays null, which is distinct from a count of zero.
	 */
	private Integer _remindersCreatedCount;
	/**
	 * Null until setBatchId is called; toString then prints it as null.
	 */
	private String _batchId;

	public Integer getRemindersCreatedCount() {
		return _remindersCreatedCount;
	}

	public void setRemindersCreatedCount(Integer _remindersCreatedCount) {
		this._remindersCreatedCount = _remindersCreatedCount;
	}

	public String getBatchId() {
		return _batchId;
	}

	public void setBatchId(String _batchId) {
		this._batchId = _batchId;
	}

	@Override
	public String toString() {
		return "WorklistReminderGenerationResponse [_remindersCreatedCount=" + _remindersCreatedCount
				+ ", _batchId=" + _batchId + "]";
	}

}
