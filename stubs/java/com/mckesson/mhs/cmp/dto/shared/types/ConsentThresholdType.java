/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ConsentThresholdType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * How much consent a category needs before it is shared.
 */
public enum ConsentThresholdType
{
	AlwaysShare("Always Share"),
	NeverShare("Never Share"),
	WrittenShare("Written Share");

	private String description;

	ConsentThresholdType(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
