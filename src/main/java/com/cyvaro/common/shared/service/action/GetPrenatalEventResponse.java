/*
 * Holds the prenatal event that answers a GetPrenatalEventRequest, null until set. toString labels
 * it with the spaced text Prenatal event rather than the field name.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

import java.io.Serializable;

public class GetPrenatalEventResponse extends AbstractResponse implements Serializable
{
	private PrenatalEventDTO _prenatalEvent;

	public PrenatalEventDTO getPrenatalEvent()
	{
		return _prenatalEvent;
	}

	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent)
	{
		_prenatalEvent = prenatalEvent;
	}

	@Override
	public String toString()
	{
		return "GetPrenatalEventResponse [Prenatal event=" + _prenatalEvent + "]";
	}
}
