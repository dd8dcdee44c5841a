/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.SortBy, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * A field a grid is sorted on, ascending unless descending is set.
 */
public class SortBy implements Serializable
{
	private String fieldName;
	private boolean descending;

	public SortBy()
	{
	}

	public SortBy(String fieldName)
	{
		this.fieldName = fieldName;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	public boolean isDescending()
	{
		return descending;
	}

	public void setDescending(boolean descending)
	{
		this.descending = descending;
	}
}
