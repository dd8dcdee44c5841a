/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Sensitive-information categories that need member consent, in display order.
 */
public enum ConsentCategoryType
{
	BehavioralHealth("Behavioral Health"),
	SubstanceAbuse("Substance Abuse"),
	HivAids("HIV/AIDS");

	private String description;

	ConsentCategoryType(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
