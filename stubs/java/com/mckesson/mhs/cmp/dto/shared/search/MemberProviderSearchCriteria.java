/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberProviderSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's providers. {@link MemberProviderSearchCriteriaDTO} is the form
 * that is created and sent.
 */
public abstract class MemberProviderSearchCriteria implements Serializable
{
	private String memberId;
	private String providerId;
	private int maxResults;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults(int maxResults)
	{
		this.maxResults = maxResults;
	}
}
