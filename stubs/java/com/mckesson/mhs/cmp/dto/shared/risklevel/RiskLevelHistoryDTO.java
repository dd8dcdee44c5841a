/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.risklevel;

import java.io.Serializable;

/**
 * One entry of a member's risk level history; the date is MM/dd/yyyy text.
 */
public class RiskLevelHistoryDTO implements RiskLevelHistory, Serializable
{
	private Integer memberRiskLevelId;
	private String claims;
	private Integer riskLevel;
	private String riskLevelDesc;
	private String reason;
	private String historyDateAsString;
	private String activeCode;

	public Integer getMemberRiskLevelId()
	{
		return memberRiskLevelId;
	}

	public void setMemberRiskLevelId(Integer memberRiskLevelId)
	{
		this.memberRiskLevelId = memberRiskLevelId;
	}

	public String getClaims()
	{
		return claims;
	}

	public void setClaims(String claims)
	{
		this.claims = claims;
	}

	public Integer getRiskLevel()
	{
		return riskLevel;
	}

	public void setRiskLevel(Integer riskLevel)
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

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getHistoryDateAsString()
	{
		return historyDateAsString;
	}

	public void setHistoryDateAsString(String historyDateAsString)
	{
		this.historyDateAsString = historyDateAsString;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}
}
