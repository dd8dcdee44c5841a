/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AssignmentType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Kinds of event assignment, by their stored key.
 */
public enum AssignmentType
{
	REVIEW("REVIEW");

	private String key;

	AssignmentType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
