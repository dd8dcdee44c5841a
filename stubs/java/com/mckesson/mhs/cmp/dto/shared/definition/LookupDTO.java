/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * One choice of a select field: its code, description and whether it is active ("Y").
 */
public class LookupDTO implements Serializable
{
	private String id;
	private String description;
	private String activeCode;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}
}
