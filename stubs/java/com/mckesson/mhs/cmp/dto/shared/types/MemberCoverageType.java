/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Kinds of member coverage with their display description.
 */
public enum MemberCoverageType
{
	MEMBER_COVERAGE("Member Coverage"),
	MEMBER_COVERAGE_OTHER("Other Coverage"),
	MEMBER_COVERAGE_HISTORY("Coverage History");

	private String description;

	MemberCoverageType(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
