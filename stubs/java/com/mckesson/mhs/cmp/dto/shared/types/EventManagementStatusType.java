/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.EventManagementStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Management status of an event, by its description.
 */
public enum EventManagementStatusType
{
	CLOSED("Closed");

	private String description;

	EventManagementStatusType(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
