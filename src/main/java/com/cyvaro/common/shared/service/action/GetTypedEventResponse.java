/*
 * Wraps one EventDTO answering a GetTypedEventRequest; setTypedEvent stores the reference as given
 * and getTypedEvent returns it, null until set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;

import java.io.Serializable;

/**
 * A response that contains the details of a typed event.
 */
public class GetTypedEventResponse extends AbstractResponse implements Serializable {

	private EventDTO _eventDTO;

	public EventDTO getTypedEvent() {
		return _eventDTO;
	}

	public void setTypedEvent(EventDTO eventDTO) {
		this._eventDTO = eventDTO;
	}

	@Override
	public String toString() {
		return "GetAdmissionEventResponse [" + "admission event=" + _eventDTO  + "]";
	}
}
