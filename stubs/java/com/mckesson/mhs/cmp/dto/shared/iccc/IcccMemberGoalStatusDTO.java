/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * Plain holder for IcccMemberGoalStatus.
 */
public class IcccMemberGoalStatusDTO implements IcccMemberGoalStatus, Serializable
{
	private String memberId;
	private Integer goalId;
	private String goalDescription;
	private String memberGoalStartDateAsString;
	private String memberGoalEndDateAsString;
	private String memberGoalSource;
	private String memberGoalType;
	private Integer memberGoalPriority;
	private String status;
	private String completedBy;
	private String sensitiveInformation;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getGoalId()
	{
		return goalId;
	}

	public void setGoalId(Integer goalId)
	{
		this.goalId = goalId;
	}

	public String getGoalDescription()
	{
		return goalDescription;
	}

	public void setGoalDescription(String goalDescription)
	{
		this.goalDescription = goalDescription;
	}

	public String getMemberGoalStartDateAsString()
	{
		return memberGoalStartDateAsString;
	}

	public void setMemberGoalStartDateAsString(String memberGoalStartDateAsString)
	{
		this.memberGoalStartDateAsString = memberGoalStartDateAsString;
	}

	public String getMemberGoalEndDateAsString()
	{
		return memberGoalEndDateAsString;
	}

	public void setMemberGoalEndDateAsString(String memberGoalEndDateAsString)
	{
		this.memberGoalEndDateAsString = memberGoalEndDateAsString;
	}

	public String getMemberGoalSource()
	{
		return memberGoalSource;
	}

	public void setMemberGoalSource(String memberGoalSource)
	{
		this.memberGoalSource = memberGoalSource;
	}

	public String getMemberGoalType()
	{
		return memberGoalType;
	}

	public void setMemberGoalType(String memberGoalType)
	{
		this.memberGoalType = memberGoalType;
	}

	public Integer getMemberGoalPriority()
	{
		return memberGoalPriority;
	}

	public void setMemberGoalPriority(Integer memberGoalPriority)
	{
		this.memberGoalPriority = memberGoalPriority;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getCompletedBy()
	{
		return completedBy;
	}

	public void setCompletedBy(String completedBy)
	{
		this.completedBy = completedBy;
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
