/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A case related to a member's case; dates are MM/dd/yyyy text.
 */
public class RelatedCaseSearchResultDTO implements Serializable
{
	private String memberId;
	private String relatedMemberId;
	private String relatedMemberName;
	private Integer relatedCaseSeq;
	private String relatedCaseType;
	private String relatedCaseStatus;
	private String relatedCaseManagerName;
	private String relatedCaseOpenedDateAsString;
	private String relatedCaseClosedDateAsString;
	private String sensitiveInformation;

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

	public String getRelatedMemberName()
	{
		return relatedMemberName;
	}

	public void setRelatedMemberName(String relatedMemberName)
	{
		this.relatedMemberName = relatedMemberName;
	}

	public Integer getRelatedCaseSeq()
	{
		return relatedCaseSeq;
	}

	public void setRelatedCaseSeq(Integer relatedCaseSeq)
	{
		this.relatedCaseSeq = relatedCaseSeq;
	}

	public String getRelatedCaseType()
	{
		return relatedCaseType;
	}

	public void setRelatedCaseType(String relatedCaseType)
	{
		this.relatedCaseType = relatedCaseType;
	}

	public String getRelatedCaseStatus()
	{
		return relatedCaseStatus;
	}

	public void setRelatedCaseStatus(String relatedCaseStatus)
	{
		this.relatedCaseStatus = relatedCaseStatus;
	}

	public String getRelatedCaseManagerName()
	{
		return relatedCaseManagerName;
	}

	public void setRelatedCaseManagerName(String relatedCaseManagerName)
	{
		this.relatedCaseManagerName = relatedCaseManagerName;
	}

	public String getRelatedCaseOpenedDateAsString()
	{
		return relatedCaseOpenedDateAsString;
	}

	public void setRelatedCaseOpenedDateAsString(String relatedCaseOpenedDateAsString)
	{
		this.relatedCaseOpenedDateAsString = relatedCaseOpenedDateAsString;
	}

	public String getRelatedCaseClosedDateAsString()
	{
		return relatedCaseClosedDateAsString;
	}

	public void setRelatedCaseClosedDateAsString(String relatedCaseClosedDateAsString)
	{
		this.relatedCaseClosedDateAsString = relatedCaseClosedDateAsString;
	}

	public String getSensitiveInformation()
	{
		return sensitiveInformation;
	}

	public void setSensitiveInformation(String sensitiveInformation)
	{
		this.sensitiveInformation = sensitiveInformation;
	}
}
