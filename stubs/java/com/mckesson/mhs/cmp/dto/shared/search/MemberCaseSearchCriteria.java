/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * Criteria of a search for a member's cases. Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link MemberCaseSearchCriteriaDTO} is the form that is created and
 * sent.
 */
public abstract class MemberCaseSearchCriteria extends BaseSearchCriteriaDTO<MemberCaseSearchField>
{
	/**
	 * Which cases by status: all, open only or closed only.
	 */
	public enum CaseStatusFilter
	{
		NONE, OPEN_ONLY, CLOSED_ONLY
	}

	private String memberId;
	private CaseStatusFilter caseStatusFilter;
	private Integer userId;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public CaseStatusFilter getCaseStatusFilter()
	{
		return caseStatusFilter;
	}

	public void setCaseStatusFilter(CaseStatusFilter caseStatusFilter)
	{
		this.caseStatusFilter = caseStatusFilter;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}
}
