/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A case of a member for the summary portlet, with opened and closed dates (MM/dd/yyyy) and check-
 * out flags.
 */
public class MemberSummaryCaseDTO implements MemberSummaryCase, Serializable
{
	private Integer caseSeq;
	private String type;
	private String caseCheckedOut;
	private String caseCheckedOutEdit;
	private String caseManager;
	private Integer caseManagerId;
	private String dateClosedAsString;
	private String dateOpenedAsString;
	private String description;
	private String memberId;
	private String sensitiveInformation;
	private String status;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getCaseCheckedOut()
	{
		return caseCheckedOut;
	}

	public void setCaseCheckedOut(String caseCheckedOut)
	{
		this.caseCheckedOut = caseCheckedOut;
	}

	public String getCaseCheckedOutEdit()
	{
		return caseCheckedOutEdit;
	}

	public void setCaseCheckedOutEdit(String caseCheckedOutEdit)
	{
		this.caseCheckedOutEdit = caseCheckedOutEdit;
	}

	public String getCaseManager()
	{
		return caseManager;
	}

	public void setCaseManager(String caseManager)
	{
		this.caseManager = caseManager;
	}

	public Integer getCaseManagerId()
	{
		return caseManagerId;
	}

	public void setCaseManagerId(Integer caseManagerId)
	{
		this.caseManagerId = caseManagerId;
	}

	public String getDateClosedAsString()
	{
		return dateClosedAsString;
	}

	public void setDateClosedAsString(String dateClosedAsString)
	{
		this.dateClosedAsString = dateClosedAsString;
	}

	public String getDateOpenedAsString()
	{
		return dateOpenedAsString;
	}

	public void setDateOpenedAsString(String dateOpenedAsString)
	{
		this.dateOpenedAsString = dateOpenedAsString;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getSensitiveInformation()
	{
		return sensitiveInformation;
	}

	public void setSensitiveInformation(String sensitiveInformation)
	{
		this.sensitiveInformation = sensitiveInformation;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
