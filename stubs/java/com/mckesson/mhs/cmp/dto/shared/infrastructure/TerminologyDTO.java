/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * A configured term: the word the screens use (key) and the word shown in its place.
 */
public class TerminologyDTO implements Serializable
{
	private String key;
	private String description;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
