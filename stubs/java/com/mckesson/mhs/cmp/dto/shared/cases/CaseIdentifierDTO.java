/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for the key of a case.
 */
public class CaseIdentifierDTO implements Serializable
{
	private Integer caseSeq;
	private String memberId;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}
}
