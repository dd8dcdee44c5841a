package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

import java.io.Serializable;

/**
 * Response object to do an "update" on an existing QA event.
 */
public class UpdateQAEventResponse extends AbstractResponse implements Serializable {
	private QAEventDTO _qaEvent;

	/** Returns the QA Event details, after update */
	public QAEventDTO getQAEvent() {
		return _qaEvent;
	}

	/** Sets the QA Event details, after update
	 * @param qaEvent the QA event */
	public void setQAEvent(QAEventDTO qaEvent) {
		this._qaEvent = qaEvent;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The output label is "qaEvent" without the underscore, and a null event prints as "null".
		builder.append("UpdateQAEventResponse [qaEvent=").append(this._qaEvent).append("]");
		return builder.toString();
	}

}
