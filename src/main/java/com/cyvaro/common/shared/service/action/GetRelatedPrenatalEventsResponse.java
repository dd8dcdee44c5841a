package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO;

import java.io.Serializable;
import java.util.ArrayList;

/************************ 
 * 
 *
 *  This class is the response to the 
 * {@link GetRelatedPrenatalEventsRequest}.
 *
 ************************/
public final class GetRelatedPrenatalEventsResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Has no empty-list default, so it is null until setEventList is called.
	 */
	private ArrayList<SummaryPrenatalEventDTO> eventList;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetRelatedPrenatalEventsResponse()
	{
		super();
	}
	
	/************************ 
	 *  Returns a list of prenatal events for a given member. 
	 *
     * @return ArrayList<SummaryPrenatalEventDTO>
     ************************/
	public ArrayList<SummaryPrenatalEventDTO> getEventList()
	{
		// Returns the stored list itself, or null; callers must tell "not set" apart from an empty
		// list.
		return eventList;
	}

	/************************ 
	 *  Sets the list of prenatal events for a given member. 
	 *
     * @param eventList ArrayList<SummaryPrenatalEventDTO>
     ************************/
	public void setEventList(final 
		ArrayList<SummaryPrenatalEventDTO> eventList)
	{
		// Keeps the caller's list instance rather than a copy.
		this.eventList = eventList;
	}

	/************************ 
	 *  Returns string representation.
	 *
     * @return The string.
     ************************/
	public String toString()
	{
		return "GetRelatedPrenatalEventsResponse [Event List=" 
			+ eventList + "]";
	}
}
