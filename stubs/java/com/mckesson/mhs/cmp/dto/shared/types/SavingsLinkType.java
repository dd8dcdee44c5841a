/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsLinkType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * What a savings entry can be linked to.
 */
public enum SavingsLinkType
{
	CASE("Case"),
	EVENT("Event");

	private String description;

	SavingsLinkType(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
