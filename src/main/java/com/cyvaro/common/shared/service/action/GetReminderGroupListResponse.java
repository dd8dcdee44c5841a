package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO;

import java.util.ArrayList;

/************************ 
 * 
 *  This is the response for a getReminderGroupList request
 *
 ************************/
public class GetReminderGroupListResponse
	extends
		AbstractResponse
	implements
		IsSerializable
{
	/**
	 * Null when built with the no-argument constructor and before setReminderGroups is called.
	 */
	private ArrayList<ReminderGroupLookupDTO> reminderGroupList;

	/************************ 
	 *  Returns the list of reminder groups.
	 *
     * @return The list. May return null.
     ************************/
	public ArrayList<ReminderGroupLookupDTO> getReminderGroups()
	{
		return reminderGroupList;
	}

	/************************ 
	 *  Sets the list of reminder groups.
	 *
     * @param reminderGroups The list.
     ************************/
	public void setReminderGroups(final ArrayList<ReminderGroupLookupDTO> reminderGroups)
	{
		// Stores the caller's list instance rather than a copy.
		this.reminderGroupList = reminderGroups;
	}
	
	/**
	* Constructor.
	*/	
	public GetReminderGroupListResponse(ArrayList<ReminderGroupLookupDTO> reviewGroupList)
	{
		// The superclass no-argument constructor still runs implicitly before the list is stored.
		this.reminderGroupList = reviewGroupList;
	}
		
	/**
	* Constructor.
	*/	
	public GetReminderGroupListResponse()
	{
		// GWT serialization through IsSerializable needs this no-argument constructor; it leaves
		// the list null.
		super();
	}
		

	/************************ 
	 * Returns string representation.
	 *
     * @return The string representation.
     ************************/
	public String toString()
	{
		return "GetReviewGroupListResponse [reviewGroupList=" + reminderGroupList + "]";
	}
}
