/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for one row of a case search.
 */
public class CaseSearchResultDTO implements CaseSearchResult, Serializable
{
	private String caseDesc;
	private Integer caseSeq;
	private String caseStatus;
	private String caseStatusDesc;
	private String memberId;
	private String memberName;
	private Date birthdate;
	private String userName;
	private String caseType;
	private String caseTypeDesc;
	private String caseCheckedOut;
	private Date caseCreatedDate;
	private String sensitiveInformation;

	public String getCaseDesc()
	{
		return caseDesc;
	}

	public void setCaseDesc(String caseDesc)
	{
		this.caseDesc = caseDesc;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getCaseStatus()
	{
		return caseStatus;
	}

	public void setCaseStatus(String caseStatus)
	{
		this.caseStatus = caseStatus;
	}

	public String getCaseStatusDesc()
	{
		return caseStatusDesc;
	}

	public void setCaseStatusDesc(String caseStatusDesc)
	{
		this.caseStatusDesc = caseStatusDesc;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public Date getBirthdate()
	{
		return birthdate;
	}

	public void setBirthdate(Date birthdate)
	{
		this.birthdate = birthdate;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getCaseType()
	{
		return caseType;
	}

	public void setCaseType(String caseType)
	{
		this.caseType = caseType;
	}

	public String getCaseTypeDesc()
	{
		return caseTypeDesc;
	}

	public void setCaseTypeDesc(String caseTypeDesc)
	{
		this.caseTypeDesc = caseTypeDesc;
	}

	public String getCaseCheckedOut()
	{
		return caseCheckedOut;
	}

	public void setCaseCheckedOut(String caseCheckedOut)
	{
		this.caseCheckedOut = caseCheckedOut;
	}

	public Date getCaseCreatedDate()
	{
		return caseCreatedDate;
	}

	public void setCaseCreatedDate(Date caseCreatedDate)
	{
		this.caseCreatedDate = caseCreatedDate;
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
