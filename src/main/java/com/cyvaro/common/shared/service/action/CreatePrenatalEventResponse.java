/*
 * Response carrying one prenatal event DTO back, extending AbstractResponse; the field stays null
 * until setPrenatalEvent runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

import java.io.Serializable;

public class CreatePrenatalEventResponse extends AbstractResponse implements Serializable {
	private PrenatalEventDTO prenatalEvent;

	public PrenatalEventDTO getPrenatalEvent() {
		return prenatalEvent;
	}

	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent) {
		this.prenatalEvent = prenatalEvent;
	}

	@Override
	public String toString() {
		return "CreatePrenatalEventResponse [prenatalEvent=" + prenatalEvent + "]";
	}
}
