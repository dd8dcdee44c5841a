/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * A primary care provider of a member with its type and dates (MM/dd/yyyy).
 */
public class MemberPCPProfileDTO implements MemberPCPProfile, Serializable
{
	private String displayName;
	private String endDateAsString;
	private String firstName;
	private String lastName;
	private String memberId;
	private String pcpType;
	private String pcpTypeDesc;
	private String providerId;
	private String riskGroupDesc;
	private String startDateAsString;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getEndDateAsString()
	{
		return endDateAsString;
	}

	public void setEndDateAsString(String endDateAsString)
	{
		this.endDateAsString = endDateAsString;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPcpType()
	{
		return pcpType;
	}

	public void setPcpType(String pcpType)
	{
		this.pcpType = pcpType;
	}

	public String getPcpTypeDesc()
	{
		return pcpTypeDesc;
	}

	public void setPcpTypeDesc(String pcpTypeDesc)
	{
		this.pcpTypeDesc = pcpTypeDesc;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getRiskGroupDesc()
	{
		return riskGroupDesc;
	}

	public void setRiskGroupDesc(String riskGroupDesc)
	{
		this.riskGroupDesc = riskGroupDesc;
	}

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}
}
