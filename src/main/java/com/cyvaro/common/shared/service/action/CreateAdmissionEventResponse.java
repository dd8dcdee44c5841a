/*
 * Returns the admission event produced by a create-admission-event request, alongside the
 * inherited success, debug and error fields.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

import java.io.Serializable;

public class CreateAdmissionEventResponse extends AbstractResponse implements Serializable 
{
	private AdmissionEventDTO admissionEvent;

	/**
	 * @return the admissionEvent
	 */
	public AdmissionEventDTO getAdmissionEvent() 
	{
		return admissionEvent;
	}

	/**
	 * @param admissionEvent the admissionEvent to set
	 */
	public void setAdmissionEvent(AdmissionEventDTO admissionEvent) 
	{
		this.admissionEvent = admissionEvent;
	}

	@Override
	public String toString() 
	{
		// A null event is appended as the text "null", giving "CreateAdmissionEventResponse
		// [admissionEvent=null]".
		StringBuilder builder = new StringBuilder();
		builder.append("CreateAdmissionEventResponse [admissionEvent=");
		builder.append(admissionEvent);
		builder.append("]");
		return builder.toString();
	}
}
