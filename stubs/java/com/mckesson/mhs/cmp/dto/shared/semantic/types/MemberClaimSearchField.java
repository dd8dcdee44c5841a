/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberClaimSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * Sort fields of a pharmacy claim search. Each field is named by the claim grid's field name, and
 * equals that name as well as an equal field, so a grid field can be matched to its search field.
 */
public class MemberClaimSearchField implements Serializable
{
	public static final MemberClaimSearchField MEMBER_ID = new MemberClaimSearchField("memberId");

	public static final MemberClaimSearchField NDC_DESC = new MemberClaimSearchField("ndcDesc");

	public static final MemberClaimSearchField SERVICE_FROM = new MemberClaimSearchField("dateDispensed");

	public static final MemberClaimSearchField SERVICE_AMOUNT_1 = new MemberClaimSearchField("amount");

	public static final MemberClaimSearchField DAYS_SUPPLY = new MemberClaimSearchField("daysSupply");

	private String key;

	public MemberClaimSearchField()
	{
	}

	private MemberClaimSearchField(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof MemberClaimSearchField)
		{
			other = ((MemberClaimSearchField) other).key;
		}
		return key != null && key.equals(other);
	}

	@Override
	public int hashCode()
	{
		return key == null ? 0 : key.hashCode();
	}
}
