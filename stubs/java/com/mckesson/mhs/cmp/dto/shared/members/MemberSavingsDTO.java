/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A savings entry of a member: where it came from, its total in dollars and comments.
 */
public class MemberSavingsDTO implements Serializable
{
	private String careBeginDateAsString;
	private String careEndDateAsString;
	private Integer caseSavingsSeq;
	private Integer caseSeq;
	private String comments;
	private Integer eventSeq;
	private Integer interventionId;
	private String memberId;
	private boolean memberLocked;
	private String savingsItemManagerName;
	private String savingsReasonDesc;
	private String savingsTypeDesc;
	private String sourceDesc;
	private String sourceTypeId;
	private String sourceTypeName;
	private BigDecimal totalSavingsDollars;

	public String getCareBeginDateAsString()
	{
		return careBeginDateAsString;
	}

	public void setCareBeginDateAsString(String careBeginDateAsString)
	{
		this.careBeginDateAsString = careBeginDateAsString;
	}

	public String getCareEndDateAsString()
	{
		return careEndDateAsString;
	}

	public void setCareEndDateAsString(String careEndDateAsString)
	{
		this.careEndDateAsString = careEndDateAsString;
	}

	public Integer getCaseSavingsSeq()
	{
		return caseSavingsSeq;
	}

	public void setCaseSavingsSeq(Integer caseSavingsSeq)
	{
		this.caseSavingsSeq = caseSavingsSeq;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getComments()
	{
		return comments;
	}

	public void setComments(String comments)
	{
		this.comments = comments;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public Integer getInterventionId()
	{
		return interventionId;
	}

	public void setInterventionId(Integer interventionId)
	{
		this.interventionId = interventionId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public boolean isMemberLocked()
	{
		return memberLocked;
	}

	public void setMemberLocked(boolean memberLocked)
	{
		this.memberLocked = memberLocked;
	}

	public String getSavingsItemManagerName()
	{
		return savingsItemManagerName;
	}

	public void setSavingsItemManagerName(String savingsItemManagerName)
	{
		this.savingsItemManagerName = savingsItemManagerName;
	}

	public String getSavingsReasonDesc()
	{
		return savingsReasonDesc;
	}

	public void setSavingsReasonDesc(String savingsReasonDesc)
	{
		this.savingsReasonDesc = savingsReasonDesc;
	}

	public String getSavingsTypeDesc()
	{
		return savingsTypeDesc;
	}

	public void setSavingsTypeDesc(String savingsTypeDesc)
	{
		this.savingsTypeDesc = savingsTypeDesc;
	}

	public String getSourceDesc()
	{
		return sourceDesc;
	}

	public void setSourceDesc(String sourceDesc)
	{
		this.sourceDesc = sourceDesc;
	}

	public String getSourceTypeId()
	{
		return sourceTypeId;
	}

	public void setSourceTypeId(String sourceTypeId)
	{
		this.sourceTypeId = sourceTypeId;
	}

	public String getSourceTypeName()
	{
		return sourceTypeName;
	}

	public void setSourceTypeName(String sourceTypeName)
	{
		this.sourceTypeName = sourceTypeName;
	}

	public BigDecimal getTotalSavingsDollars()
	{
		return totalSavingsDollars;
	}

	public void setTotalSavingsDollars(BigDecimal totalSavingsDollars)
	{
		this.totalSavingsDollars = totalSavingsDollars;
	}
}
