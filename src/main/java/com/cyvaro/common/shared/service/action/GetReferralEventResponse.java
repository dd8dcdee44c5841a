package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

import java.io.Serializable;

/************************ 
 * 
 *   This object hold the response to  {@link GetReferralEventRequest}
 *
 ************************/
public class GetReferralEventResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Null until setReferralEvent is called.
	 */
	private ReferralEventDTO _ReferralEvent;

	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetReferralEventResponse() {
	}

	/************************ 
	 *  Returns the requested referral event.
	 *
     * @return The event.
     ************************/
	public ReferralEventDTO getReferralEvent()
	{
		// Returns null when no event was set.
		return _ReferralEvent;
	}

	/************************ 
	 *  Sets the requested referral event.
	 *
     * @param ReferralEvent The event.
     ************************/
	public void setReferralEvent(ReferralEventDTO ReferralEvent)
	{
		this._ReferralEvent = ReferralEvent;
	}
	
	/************************ 
	 *  Returns string representation.
	 *
     * @return The string.
     ************************/
	public String toString()
	{
		// Prints "null" for the event when none was set.
		return "GetReferralEventResponse [Referral event=" + _ReferralEvent + "]";
	}

}
