/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.RuleEventIdentifierType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Events of the user interface that business rules can react to.
 */
public enum RuleEventIdentifierType
{
	MemberTabClosed("MemberTabClosed");

	private String key;

	RuleEventIdentifierType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
