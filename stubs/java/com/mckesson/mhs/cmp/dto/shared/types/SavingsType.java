/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Source of a savings entry with its stored key and label; the event sources share the event type keys.
 */
public enum SavingsType
{
	USER("USER", "User"),
	ADMISSION("ADM", "Admission"),
	REFERRAL("REF", "Referral"),
	SERVICE("SVC", "Service"),
	CASE("CASE", "Case"),
	CAREPLAN("CP", "Care Plan");

	private String key;

	private String description;

	SavingsType(String key, String description)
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

	/**
	 * The constant with the given key, or null when none has it.
	 */
	public static SavingsType getByKey(String key)
	{
		for (SavingsType value : values())
		{
			if (value.key.equals(key))
			{
				return value;
			}
		}
		return null;
	}
}
