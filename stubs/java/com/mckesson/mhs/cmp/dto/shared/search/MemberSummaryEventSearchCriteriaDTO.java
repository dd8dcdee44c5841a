/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a search for a member's events in the member summary: filters, which event types may be
 * searched, how many at most and the total count wanted.
 */
public class MemberSummaryEventSearchCriteriaDTO implements Serializable
{
	private String memberId;
	private Integer caseSeq;
	private String eventType;
	private String eventTypeDescription;
	private String eventDescription;
	private String eventManager;
	private String eventMgmtStatus;
	private String eventComment;
	private int maxResults;
	private int totalCount;
	private boolean excludeDeactivated;
	private boolean excludeClosed;
	// Every type may be searched until the service switches off those the user may not view.
	private boolean allowSearchForAdmission = true;
	private boolean allowSearchForAppeal = true;
	private boolean allowSearchForBirth = true;
	private boolean allowSearchForPrenatal = true;
	private boolean allowSearchForQA = true;
	private boolean allowSearchForReferral = true;
	private boolean allowSearchForService = true;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public String getEventTypeDescription()
	{
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription)
	{
		this.eventTypeDescription = eventTypeDescription;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getEventManager()
	{
		return eventManager;
	}

	public void setEventManager(String eventManager)
	{
		this.eventManager = eventManager;
	}

	public String getEventMgmtStatus()
	{
		return eventMgmtStatus;
	}

	public void setEventMgmtStatus(String eventMgmtStatus)
	{
		this.eventMgmtStatus = eventMgmtStatus;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults(int maxResults)
	{
		this.maxResults = maxResults;
	}

	public int getTotalCount()
	{
		return totalCount;
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	public boolean isExcludeDeactivated()
	{
		return excludeDeactivated;
	}

	public void setExcludeDeactivated(boolean excludeDeactivated)
	{
		this.excludeDeactivated = excludeDeactivated;
	}

	public boolean isExcludeClosed()
	{
		return excludeClosed;
	}

	public void setExcludeClosed(boolean excludeClosed)
	{
		this.excludeClosed = excludeClosed;
	}

	public boolean isAllowSearchForAdmission()
	{
		return allowSearchForAdmission;
	}

	public void setAllowSearchForAdmission(boolean allowSearchForAdmission)
	{
		this.allowSearchForAdmission = allowSearchForAdmission;
	}

	public boolean isAllowSearchForAppeal()
	{
		return allowSearchForAppeal;
	}

	public void setAllowSearchForAppeal(boolean allowSearchForAppeal)
	{
		this.allowSearchForAppeal = allowSearchForAppeal;
	}

	public boolean isAllowSearchForBirth()
	{
		return allowSearchForBirth;
	}

	public void setAllowSearchForBirth(boolean allowSearchForBirth)
	{
		this.allowSearchForBirth = allowSearchForBirth;
	}

	public boolean isAllowSearchForPrenatal()
	{
		return allowSearchForPrenatal;
	}

	public void setAllowSearchForPrenatal(boolean allowSearchForPrenatal)
	{
		this.allowSearchForPrenatal = allowSearchForPrenatal;
	}

	public boolean isAllowSearchForQA()
	{
		return allowSearchForQA;
	}

	public void setAllowSearchForQA(boolean allowSearchForQA)
	{
		this.allowSearchForQA = allowSearchForQA;
	}

	public boolean isAllowSearchForReferral()
	{
		return allowSearchForReferral;
	}

	public void setAllowSearchForReferral(boolean allowSearchForReferral)
	{
		this.allowSearchForReferral = allowSearchForReferral;
	}

	public boolean isAllowSearchForService()
	{
		return allowSearchForService;
	}

	public void setAllowSearchForService(boolean allowSearchForService)
	{
		this.allowSearchForService = allowSearchForService;
	}
}
