/*
 * Describes a PCP history entry to save: member id, provider id, type, and a start date held as
 * text. It is typed through Action to return SaveMemberPCPHistoryResponse. The three-argument
 * constructor sets the ids and type but not the start date, which stays null until
 * setStartDateAsString. The no-argument constructor leaves all four fields null.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * SaveMemberPCPHistory Request/Response
 */
public final class SaveMemberPCPHistoryRequest implements Serializable, Action<SaveMemberPCPHistoryResponse>
{

	private String				memberId;
	private String				providerId;
	private String				pcpType;
	/**
	 * Kept as a String, so no date format is checked here and the value passes through as given.
	 */
	private String				startDateAsString;
	
	public SaveMemberPCPHistoryRequest()
	{

	}

	public SaveMemberPCPHistoryRequest(final String memberId, final String providerId, final String pcpType)
	{
		this.memberId = memberId;
		this.providerId = providerId;
		this.pcpType = pcpType;

	}

	public String getPcpType()
	{
		return pcpType;
	}

	public void setPcpType(String pcpType)
	{
		this.pcpType = pcpType;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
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

	@Override
	public String toString()
	{
		return "SaveMemberPCPHistoryRequest [memberId=" + memberId + ", providerId=" + providerId + ", pcpType="
				+ pcpType + ", startDateAsString=" + startDateAsString + "]";
	}
}
