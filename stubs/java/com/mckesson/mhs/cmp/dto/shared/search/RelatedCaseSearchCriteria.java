/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for the cases related to a member's cases. {@link RelatedCaseSearchCriteriaDTO}
 * is the form that is created and sent.
 */
public abstract class RelatedCaseSearchCriteria implements Serializable
{
	private String memberId;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}
}
