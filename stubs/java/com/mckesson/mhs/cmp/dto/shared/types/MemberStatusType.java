/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Member status a member search is limited to, by its key (also its label).
 */
public enum MemberStatusType
{
	ALL("All"),
	ELIGIBLE("Eligible"),
	ACTIVE_CASES("Active Cases");

	private String key;

	MemberStatusType(String key)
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
	public static MemberStatusType getByKey(String key)
	{
		for (MemberStatusType value : values())
		{
			if (value.key.equals(key))
			{
				return value;
			}
		}
		return null;
	}
}
