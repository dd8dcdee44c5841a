/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.AuthorizationSearchSemanticType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Criteria of an authorization search. Paging and sort order come from {@link BaseSearchCriteriaDTO}.
 * {@link AuthorizationSearchCriteriaDTO} is the form that is created and sent.
 */
public abstract class AuthorizationSearchCriteria extends BaseSearchCriteriaDTO<AuthorizationSearchSemanticType>
{
	private ArrayList<Integer> securityPropertyList;
	private String memberName;
	private String authorizationNumber;
	private String prevAuthorizationNumber;
	private String eventType;
	private Date eventDate;
	private String eventDescription;
	private boolean canViewAdmissions;
	private boolean canViewReferrals;
	private boolean canViewServices;

	public ArrayList<Integer> getSecurityPropertyList()
	{
		return securityPropertyList;
	}

	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList)
	{
		this.securityPropertyList = securityPropertyList;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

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

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public boolean isCanViewAdmissions()
	{
		return canViewAdmissions;
	}

	public void setCanViewAdmissions(boolean canViewAdmissions)
	{
		this.canViewAdmissions = canViewAdmissions;
	}

	public boolean isCanViewReferrals()
	{
		return canViewReferrals;
	}

	public void setCanViewReferrals(boolean canViewReferrals)
	{
		this.canViewReferrals = canViewReferrals;
	}

	public boolean isCanViewServices()
	{
		return canViewServices;
	}

	public void setCanViewServices(boolean canViewServices)
	{
		this.canViewServices = canViewServices;
	}
}
