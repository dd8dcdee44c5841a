package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

import java.io.Serializable;

/**
 * Service action request object to do an "update" on an existing QA event.
 */
public final class UpdateQAEventRequest implements Serializable, Action<UpdateQAEventResponse> {
	/**
	 * _reopen is explicitly false, so completed QA events stay closed unless setReopen(true) is
	 * called. _ccmsId may be null.
	 */
	private QAEventDTO _qaEvent;
	private Integer _ccmsId;
	private boolean _reopen = false;

	public void setCcmsId(Integer inCcmsId) {
		this._ccmsId = inCcmsId;
	}

	public Integer getCcmsId() {
		return this._ccmsId;
	}

	/** Returns the QA Event details */
	public QAEventDTO getQAEvent() {
		return _qaEvent;
	}

	/** Sets the QA Event details
	 * @param inQAEvent the QA event */
	public void setQAEvent(QAEventDTO inQAEvent) {
		_qaEvent = inQAEvent;
	}

	/** Whether or not to reopen a completed QA */
	public boolean reopen() {
		return _reopen;
	}

	/** Whether or not to reopen a completed QA */
	public void setReopen(boolean inReopen) {
		_reopen = inReopen;
	}

	@Override
	public String toString() {
		return "UpdateQAEventRequest [_qaEvent=" + _qaEvent + ", _ccmsId=" + _ccmsId + ", _reopen=" + _reopen + "]";
	}
}
