/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A condition of a member with its source, driver score and who identified or confirmed it.
 */
public class MemberConditionDTO implements Serializable
{
	private String conditionCode;
	private String conditionName;
	private boolean confirmed;
	private boolean denied;
	private String driverScoreAsString;
	private Integer identifiedBy;
	private String identifiedDateAndTimeAsString;
	private String memberConfirmed;
	private String memberId;
	private Boolean module;
	private String rowCreatedAsString;
	private String sensitiveInfo;
	private String sourceCode;
	private String sourceName;

	public String getConditionCode()
	{
		return conditionCode;
	}

	public void setConditionCode(String conditionCode)
	{
		this.conditionCode = conditionCode;
	}

	public String getConditionName()
	{
		return conditionName;
	}

	public void setConditionName(String conditionName)
	{
		this.conditionName = conditionName;
	}

	public boolean getConfirmed()
	{
		return confirmed;
	}

	public void setConfirmed(boolean confirmed)
	{
		this.confirmed = confirmed;
	}

	public boolean getDenied()
	{
		return denied;
	}

	public void setDenied(boolean denied)
	{
		this.denied = denied;
	}

	public String getDriverScoreAsString()
	{
		return driverScoreAsString;
	}

	public void setDriverScoreAsString(String driverScoreAsString)
	{
		this.driverScoreAsString = driverScoreAsString;
	}

	public Integer getIdentifiedBy()
	{
		return identifiedBy;
	}

	public void setIdentifiedBy(Integer identifiedBy)
	{
		this.identifiedBy = identifiedBy;
	}

	public String getIdentifiedDateAndTimeAsString()
	{
		return identifiedDateAndTimeAsString;
	}

	public void setIdentifiedDateAndTimeAsString(String identifiedDateAndTimeAsString)
	{
		this.identifiedDateAndTimeAsString = identifiedDateAndTimeAsString;
	}

	public String getMemberConfirmed()
	{
		return memberConfirmed;
	}

	public void setMemberConfirmed(String memberConfirmed)
	{
		this.memberConfirmed = memberConfirmed;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Boolean getModule()
	{
		return module;
	}

	public void setModule(Boolean module)
	{
		this.module = module;
	}

	public String getRowCreatedAsString()
	{
		return rowCreatedAsString;
	}

	public void setRowCreatedAsString(String rowCreatedAsString)
	{
		this.rowCreatedAsString = rowCreatedAsString;
	}

	public String getSensitiveInfo()
	{
		return sensitiveInfo;
	}

	public void setSensitiveInfo(String sensitiveInfo)
	{
		this.sensitiveInfo = sensitiveInfo;
	}

	public String getSourceCode()
	{
		return sourceCode;
	}

	public void setSourceCode(String sourceCode)
	{
		this.sourceCode = sourceCode;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}
}
