/*
 * Final request pairing a QA event DTO with an Integer ccmsId, implementing Action with
 * CreateQAEventResponse as its result; both fields are set only through setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

import java.io.Serializable;

public final class CreateQAEventRequest implements Serializable, Action<CreateQAEventResponse> {
	private QAEventDTO _qaEvent;
	private Integer _ccmsId;

	public void setCcmsId(final Integer ccmsId) {
		_ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return _ccmsId;
	}

	public QAEventDTO getQAEvent() {
		return _qaEvent;
	}

	public void setQAEvent(final QAEventDTO qaEvent) {
		_qaEvent = qaEvent;
	}

	@Override
	public String toString() {
		// Null fields print as "null" here rather than being omitted.
		return "CreateQAEventRequest [_qaEvent=" + _qaEvent + ", _ccmsId=" + _ccmsId + "]";
	}

}
