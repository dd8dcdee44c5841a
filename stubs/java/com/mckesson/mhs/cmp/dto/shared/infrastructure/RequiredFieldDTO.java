/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * A field of a screen that must be filled in.
 */
public class RequiredFieldDTO implements Serializable
{
	private String fieldName;

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}
}
