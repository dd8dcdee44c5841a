package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

import java.io.Serializable;

/**
 * Response object to do an "update" on an existing prenatal event.
 */
public class UpdatePrenatalEventResponse extends AbstractResponse implements Serializable {
	private PrenatalEventDTO prenatalEvent;


	/** Returns the Prenatal Event details, after update */
	public PrenatalEventDTO getPrenatalEvent() {
		return prenatalEvent;
	}

	/** Sets the Prenatal Event details, after update
	 * @param prenatalEvent the prenatal event */
	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent) {
		this.prenatalEvent = prenatalEvent;
	}

	@Override
	public String toString() {
		// When prenatalEvent is null, only the empty brackets are printed.
		return "UpdatePrenatalEventResponse [" + (prenatalEvent != null ? "prenatalEvent=" + prenatalEvent : "") + "]";
	}


}
