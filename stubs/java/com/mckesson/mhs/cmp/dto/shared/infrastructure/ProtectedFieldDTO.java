/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * A field of a screen that the user may see but not change.
 */
public class ProtectedFieldDTO implements Serializable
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
