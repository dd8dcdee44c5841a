/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * A risk level set for a member by a user, with its reason.
 */
public class MemberRiskLevelDTO implements Serializable
{
	private String memberId;
	private int riskLevel;
	private String riskLevelDesc;
	private String riskReasonCode;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public int getRiskLevel()
	{
		return riskLevel;
	}

	public void setRiskLevel(int riskLevel)
	{
		this.riskLevel = riskLevel;
	}

	public String getRiskLevelDesc()
	{
		return riskLevelDesc;
	}

	public void setRiskLevelDesc(String riskLevelDesc)
	{
		this.riskLevelDesc = riskLevelDesc;
	}

	public String getRiskReasonCode()
	{
		return riskReasonCode;
	}

	public void setRiskReasonCode(String riskReasonCode)
	{
		this.riskReasonCode = riskReasonCode;
	}
}
