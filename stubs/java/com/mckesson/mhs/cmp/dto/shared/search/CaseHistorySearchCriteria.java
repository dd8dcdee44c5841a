/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CaseHistorySearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a case's history. {@link CaseHistorySearchCriteraDTO} is the form that is
 * created and sent.
 */
public abstract class CaseHistorySearchCriteria implements Serializable
{
	private Integer caseSeq;
	private String memberID;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}
}
