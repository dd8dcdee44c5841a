/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for a case key with the name of its case manager.
 */
public class CaseIdentifierManagerDTO implements Serializable
{
	private Integer caseSeq;
	private String memberId;
	private String caseManager;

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

	public String getCaseManager()
	{
		return caseManager;
	}

	public void setCaseManager(String caseManager)
	{
		this.caseManager = caseManager;
	}
}
