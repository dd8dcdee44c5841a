/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of an authorization search: the authorization numbers, the event and its member.
 */
public class AuthorizationSearchResultDTO implements Serializable
{
	private String authorizationNumber;
	private String prevAuthorizationNumber;
	private Integer eventSeq;
	private String eventType;
	private String eventTypeDesc;
	private String eventDateAsString;
	private String eventDescription;
	private String memberId;
	private String memberName;
	private Integer securityProperty;

	public String getAuthorizationNumber()
	{
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber)
	{
		this.authorizationNumber = authorizationNumber;
	}

	public String getPrevAuthorizationNumber()
	{
		return prevAuthorizationNumber;
	}

	public void setPrevAuthorizationNumber(String prevAuthorizationNumber)
	{
		this.prevAuthorizationNumber = prevAuthorizationNumber;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getEventTypeDesc()
	{
		return eventTypeDesc;
	}

	public void setEventTypeDesc(String eventTypeDesc)
	{
		this.eventTypeDesc = eventTypeDesc;
	}

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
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

	public Integer getSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.securityProperty = securityProperty;
	}
}
