/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.AssignmentEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for one assignment of an event to a user.
 */
public class AssignmentEventDTO implements Serializable
{
	private String assignmentType;
	private Date eventUnassignDate;

	public String getAssignmentType()
	{
		return assignmentType;
	}

	public void setAssignmentType(String assignmentType)
	{
		this.assignmentType = assignmentType;
	}

	public Date getEventUnassignDate()
	{
		return eventUnassignDate;
	}

	public void setEventUnassignDate(Date eventUnassignDate)
	{
		this.eventUnassignDate = eventUnassignDate;
	}
}
