/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReviewStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Status of a review, by its stored key.
 */
public enum ReviewStatusType
{
	Open("O"),
	Completed("C"),
	Delete("D");

	private String key;

	ReviewStatusType(String key)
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
	public static ReviewStatusType getByKey(String key)
	{
		for (ReviewStatusType value : values())
		{
			if (value.key.equals(key))
			{
				return value;
			}
		}
		return null;
	}
}
