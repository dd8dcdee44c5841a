/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberPCPDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * The primary care provider to assign to a member from a start date.
 */
public class MemberPCPDTO implements Serializable
{
	private String memberId;
	private String pcpType;
	private Integer providerAddressSeq;
	private String providerId;
	private String startDateAsString;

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

	public Integer getProviderAddressSeq()
	{
		return providerAddressSeq;
	}

	public void setProviderAddressSeq(Integer providerAddressSeq)
	{
		this.providerAddressSeq = providerAddressSeq;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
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
