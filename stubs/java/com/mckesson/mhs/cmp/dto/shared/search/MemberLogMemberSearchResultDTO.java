/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberLogMemberSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A member of a user's member log, with where the member stays.
 */
public class MemberLogMemberSearchResultDTO implements Serializable
{
	private String memberId;
	private Integer ccmsId;
	private String memberFirstName;
	private String memberLastName;
	private String facilityName;
	private String roomNumber;
	private Integer securityProperty;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getCcmsId()
	{
		return ccmsId;
	}

	public void setCcmsId(Integer ccmsId)
	{
		this.ccmsId = ccmsId;
	}

	public String getMemberFirstName()
	{
		return memberFirstName;
	}

	public void setMemberFirstName(String memberFirstName)
	{
		this.memberFirstName = memberFirstName;
	}

	public String getMemberLastName()
	{
		return memberLastName;
	}

	public void setMemberLastName(String memberLastName)
	{
		this.memberLastName = memberLastName;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
	}

	public String getRoomNumber()
	{
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber)
	{
		this.roomNumber = roomNumber;
	}

	public Integer getSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.securityProperty = securityProperty;
	}
}
