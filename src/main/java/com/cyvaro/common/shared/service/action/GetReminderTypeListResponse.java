package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

/************************ 
 * 
 * This is the response to {@link GetReminderTypeListRequest}
 *
 ************************/
public class GetReminderTypeListResponse
	extends AbstractResponse
	implements Serializable
{
	/**
	 * Null until the setter is called.
	 */
	private ArrayList<ReminderTypeLookupDTO> reminderTypeList;

	/************************ 
	 *  Returns the types of reminders that can be created.
	 *
     * @return The types of reminders that can be created.
     ************************/
	public ArrayList<ReminderTypeLookupDTO> getReminderTypeList()
	{
		return reminderTypeList;
	}

	/************************ 
	 *  Sets the types of reminders that can be created.
	 *
     * @param reminderTypeList The types of reminders that can be created.
     ************************/
	public void setReminderType(final ArrayList<ReminderTypeLookupDTO> reminderTypeList)
	{
		// Although it is named setReminderType, this replaces the whole list that
		// getReminderTypeList returns, and keeps the caller's instance.
		this.reminderTypeList = reminderTypeList;
	}

    /************************ 
	 *  Returns a description
	 *
     * @return The description.
     ************************/
	public String toString()
	{
		return "GetReminderTypeListResponse [reminderTypeList=" 
			+ reminderTypeList + "]";
	}
}
