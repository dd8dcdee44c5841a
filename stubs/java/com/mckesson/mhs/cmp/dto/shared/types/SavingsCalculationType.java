/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsCalculationType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * How a savings amount is worked out, with its stored key and label.
 */
public enum SavingsCalculationType
{
	DAYS("DAYS", "Days"),
	DOLLARS("DOLLARS", "Dollars"),
	UNITS("UNITS", "Units");

	private String key;

	private String description;

	SavingsCalculationType(String key, String description)
	{
		this.key = key;
		this.description = description;
	}

	public String getKey()
	{
		return key;
	}

	public String getDescription()
	{
		return description;
	}
}
