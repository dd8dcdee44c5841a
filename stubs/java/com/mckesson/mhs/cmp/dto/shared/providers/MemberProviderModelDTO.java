/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;
import java.util.Date;

/**
 * One provider of a member, as listed on the member's providers screen, with the case or event
 * it came from. The seen dates also read as MM/dd/yyyy text.
 */
public class MemberProviderModelDTO implements Serializable
{
	private String memberId;
	private String memberProviderSeq;
	private String providerId;
	private String clientCode;
	private String activeCode;
	private String providerFirstName;
	private String providerLastName;
	private String providerDisplayName;
	private String providerTypeDescription;
	private String specialty;
	private Date providerFirstSeenDate;
	private Date providerLastSeenDate;
	private String eventTypeId;
	private String eventTypeValue;
	private String caseSeq;
	private String eventSeq;
	private String caseOrEventDescription;
	private boolean providerInMemberCase;
	private boolean providerInMemberPlan;
	private boolean providerInMemberRiskGroup;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMemberProviderSeq()
	{
		return memberProviderSeq;
	}

	public void setMemberProviderSeq(String memberProviderSeq)
	{
		this.memberProviderSeq = memberProviderSeq;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public String getProviderFirstName()
	{
		return providerFirstName;
	}

	public void setProviderFirstName(String providerFirstName)
	{
		this.providerFirstName = providerFirstName;
	}

	public String getProviderLastName()
	{
		return providerLastName;
	}

	public void setProviderLastName(String providerLastName)
	{
		this.providerLastName = providerLastName;
	}

	public String getProviderDisplayName()
	{
		return providerDisplayName;
	}

	public void setProviderDisplayName(String providerDisplayName)
	{
		this.providerDisplayName = providerDisplayName;
	}

	public String getProviderTypeDescription()
	{
		return providerTypeDescription;
	}

	public void setProviderTypeDescription(String providerTypeDescription)
	{
		this.providerTypeDescription = providerTypeDescription;
	}

	public String getSpecialty()
	{
		return specialty;
	}

	public void setSpecialty(String specialty)
	{
		this.specialty = specialty;
	}

	public Date getProviderFirstSeenDate()
	{
		return providerFirstSeenDate;
	}

	public void setProviderFirstSeenDate(Date providerFirstSeenDate)
	{
		this.providerFirstSeenDate = providerFirstSeenDate;
	}

	public Date getProviderLastSeenDate()
	{
		return providerLastSeenDate;
	}

	public void setProviderLastSeenDate(Date providerLastSeenDate)
	{
		this.providerLastSeenDate = providerLastSeenDate;
	}

	public String getEventTypeId()
	{
		return eventTypeId;
	}

	public void setEventTypeId(String eventTypeId)
	{
		this.eventTypeId = eventTypeId;
	}

	public String getEventTypeValue()
	{
		return eventTypeValue;
	}

	public void setEventTypeValue(String eventTypeValue)
	{
		this.eventTypeValue = eventTypeValue;
	}

	public String getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(String caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(String eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getCaseOrEventDescription()
	{
		return caseOrEventDescription;
	}

	public void setCaseOrEventDescription(String caseOrEventDescription)
	{
		this.caseOrEventDescription = caseOrEventDescription;
	}

	public boolean getProviderInMemberCase()
	{
		return providerInMemberCase;
	}

	public void setProviderInMemberCase(boolean providerInMemberCase)
	{
		this.providerInMemberCase = providerInMemberCase;
	}

	public boolean getProviderInMemberPlan()
	{
		return providerInMemberPlan;
	}

	public void setProviderInMemberPlan(boolean providerInMemberPlan)
	{
		this.providerInMemberPlan = providerInMemberPlan;
	}

	public boolean getProviderInMemberRiskGroup()
	{
		return providerInMemberRiskGroup;
	}

	public void setProviderInMemberRiskGroup(boolean providerInMemberRiskGroup)
	{
		this.providerInMemberRiskGroup = providerInMemberRiskGroup;
	}

	public String getProviderFirstSeenDateAsString()
	{
		return asString(providerFirstSeenDate);
	}

	public String getProviderLastSeenDateAsString()
	{
		return asString(providerLastSeenDate);
	}

	@SuppressWarnings("deprecation")
	private static String asString(Date date)
	{
		if (date == null)
		{
			return null;
		}
		int month = date.getMonth() + 1;
		int day = date.getDate();
		return (month < 10 ? "0" : "") + month + "/" + (day < 10 ? "0" : "") + day + "/" + (date.getYear() + 1900);
	}
}
