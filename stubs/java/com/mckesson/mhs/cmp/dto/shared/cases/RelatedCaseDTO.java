/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for a link from a member to a case of another member.
 */
public class RelatedCaseDTO implements Serializable
{
	private String memberId;
	private String relatedMemberId;
	private Integer relatedCaseSeq;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getRelatedMemberId()
	{
		return relatedMemberId;
	}

	public void setRelatedMemberId(String relatedMemberId)
	{
		this.relatedMemberId = relatedMemberId;
	}

	public Integer getRelatedCaseSeq()
	{
		return relatedCaseSeq;
	}

	public void setRelatedCaseSeq(Integer relatedCaseSeq)
	{
		this.relatedCaseSeq = relatedCaseSeq;
	}
}
