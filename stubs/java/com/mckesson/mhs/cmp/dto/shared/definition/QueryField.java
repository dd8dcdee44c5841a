/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.QueryField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * A field a program query filters on.
 */
public class QueryField implements Serializable
{
	private String name;
	private Serializable value;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Serializable getValue()
	{
		return value;
	}

	public void setValue(Serializable value)
	{
		this.value = value;
	}
}
