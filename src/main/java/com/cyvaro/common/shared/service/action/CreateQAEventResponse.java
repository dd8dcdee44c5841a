/*
 * Response carrying back one QA event DTO, extending AbstractResponse and filled through
 * setQAEvent.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

import java.io.Serializable;

public class CreateQAEventResponse extends AbstractResponse implements Serializable {

	private QAEventDTO _qaEvent;

	public QAEventDTO getQAEvent() {
		return _qaEvent;
	}

	public void setQAEvent(final QAEventDTO qaEvent) {
		_qaEvent = qaEvent;
	}

	@Override
	public String toString() {
		// Built with a StringBuilder, but the text matches plain concatenation; a null event
		// prints as "QAEvent=null".
		StringBuilder builder = new StringBuilder();
		builder.append("CreateQAEventResponse [QAEvent=").append(_qaEvent).append("]");
		return builder.toString();
	}

}
