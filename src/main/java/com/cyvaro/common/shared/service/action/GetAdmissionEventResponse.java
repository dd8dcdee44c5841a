/*
 * Reply to GetAdmissionEventRequest holding one AdmissionEventDTO, set and read through plain
 * accessors.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

import java.io.Serializable;

public class GetAdmissionEventResponse extends AbstractResponse implements Serializable {	
	/**
	 * Starts null; getAdmissionEvent returns null until the setter runs, and toString then prints
	 * null.
	 */
	private AdmissionEventDTO _admissionEvent;
	/**
	 * @return the admissionEvent
	 */
	public AdmissionEventDTO getAdmissionEvent() {
		return _admissionEvent;
	}
	/**
	 * @param admissionEvent the admissionEvent to set
	 */
	public void setAdmissionEvent(AdmissionEventDTO admissionEvent) {
		this._admissionEvent = admissionEvent;
	}
	@Override
	public String toString() {
		return "GetAdmissionEventResponse [_admissionEvent=" + _admissionEvent
				+ "]";
	}
	
	
}
