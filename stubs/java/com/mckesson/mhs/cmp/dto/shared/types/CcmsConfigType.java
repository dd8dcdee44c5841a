/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.CcmsConfigType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Names of the system configuration settings: a section and a key within it.
 */
public final class CcmsConfigType
{
	/**
	 * Sections of the system configuration.
	 */
	public enum SectionName
	{
		CarePlan
	}

	/**
	 * Keys of settings within a section.
	 */
	public enum KeyName
	{
		ShowAllBarriersForSelection
	}

	private CcmsConfigType()
	{
	}
}
