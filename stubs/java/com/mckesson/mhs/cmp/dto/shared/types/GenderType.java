/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.GenderType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Member gender, by its stored key.
 */
public enum GenderType
{
	MALE("M"),
	FEMALE("F"),
	UNKNOWN("U");

	private String key;

	GenderType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	/**
	 * The constant with the given key, or null when none has it.
	 */
	public static GenderType getByKey(String key)
	{
		for (GenderType value : values())
		{
			if (value.key.equals(key))
			{
				return value;
			}
		}
		return null;
	}
}
