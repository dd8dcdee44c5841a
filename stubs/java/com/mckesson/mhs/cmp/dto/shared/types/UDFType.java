/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.UDFType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Owners of user-defined fields.
 */
public enum UDFType
{
	EVENT("EVENT"),
	NOTE("NOTE"),
	APPEAL("APPEAL");

	private String key;

	UDFType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
