/*
 * Request pairing a prenatal event DTO with an Integer ccmsId, implementing Action with
 * CreatePrenatalEventResponse as its result type. There is no constructor that takes them, so
 * callers fill both fields through the setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

import java.io.Serializable;

public final class CreatePrenatalEventRequest implements Serializable, Action<CreatePrenatalEventResponse> {
	private PrenatalEventDTO prenatalEvent;
	private Integer ccmsId;

	public void setCcmsId(Integer ccmsId) {
		this.ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return ccmsId;
	}

	public PrenatalEventDTO getPrenatalEvent() {
		return prenatalEvent;
	}

	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent) {
		this.prenatalEvent = prenatalEvent;
	}

	@Override
	public String toString() {
		// Both fields print even when null.
		return "CreatePrenatalEventRequest [prenatalEvent=" + prenatalEvent + ", ccmsId=" + ccmsId + "]";
	}
}
