package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

/************************ 
 * 
 *
 *  This class is the response to the 
 * {@link GetRelatedAdmissionEventsRequest}.
 *
 ************************/
public final class GetRelatedAdmissionEventsResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Has no empty-list default, so it is null until setEventList is called.
	 */
	private ArrayList<RelatedAdmissionEventLookupDTO> eventList;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetRelatedAdmissionEventsResponse()
	{
		super();
	}
	
	/************************ 
	 *  Returns a list of admission events for a given member. 
	 *
     * @return ArrayList<RelatedAdmissionEventLookupDTO>
     ************************/
	public ArrayList<RelatedAdmissionEventLookupDTO> getEventList()
	{
		// Returns the stored list itself, or null; callers must tell "not set" apart from an empty
		// list.
		return eventList;
	}

	/************************ 
	 *  Sets the list of admission events for a given member. 
	 *
     * @param eventList ArrayList<RelatedAdmissionEventLookupDTO>
     ************************/
	public void setEventList(final 
		ArrayList<RelatedAdmissionEventLookupDTO> eventList)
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
		return "GetRelatedAdmissionEventsResponse [Event List=" 
			+ eventList + "]";
	}
}
