/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.FieldValue, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * The value of one user-defined field.
 */
public class FieldValue implements Serializable
{
	private Serializable value;

	public Serializable getValue()
	{
		return value;
	}

	public void setValue(Serializable value)
	{
		this.value = value;
	}
}
