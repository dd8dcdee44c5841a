/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.appeals;

import java.io.Serializable;

/**
 * Plain holder for one row of the list of appeals of a member.
 */
public class AppealSummaryDTO implements Serializable
{
	private String memberId;
	private Integer appealSeq;
	private Integer eventSeq;
	private String notificationDateAsString;
	private String requesterTypeDesc;
	private String requestedByName;
	private String appealType;
	private String appealReason;
	private String communicationType;
	private String eventMgmtStatus;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getNotificationDateAsString()
	{
		return notificationDateAsString;
	}

	public void setNotificationDateAsString(String notificationDateAsString)
	{
		this.notificationDateAsString = notificationDateAsString;
	}

	public String getRequesterTypeDesc()
	{
		return requesterTypeDesc;
	}

	public void setRequesterTypeDesc(String requesterTypeDesc)
	{
		this.requesterTypeDesc = requesterTypeDesc;
	}

	public String getRequestedByName()
	{
		return requestedByName;
	}

	public void setRequestedByName(String requestedByName)
	{
		this.requestedByName = requestedByName;
	}

	public String getAppealType()
	{
		return appealType;
	}

	public void setAppealType(String appealType)
	{
		this.appealType = appealType;
	}

	public String getAppealReason()
	{
		return appealReason;
	}

	public void setAppealReason(String appealReason)
	{
		this.appealReason = appealReason;
	}

	public String getCommunicationType()
	{
		return communicationType;
	}

	public void setCommunicationType(String communicationType)
	{
		this.communicationType = communicationType;
	}

	public String getEventMgmtStatus()
	{
		return eventMgmtStatus;
	}

	public void setEventMgmtStatus(String eventMgmtStatus)
	{
		this.eventMgmtStatus = eventMgmtStatus;
	}
}
