/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a search for a member's barriers; dates are MM/dd/yyyy text.
 */
public class MemberBarrierSearchResultDTO implements Serializable
{
	private String memberId;
	private String barrierDescription;
	private String status;
	private String startDateAsString;
	private String endDateAsString;
	private String lastActivityDateAsString;
	private String sensitivity;
	private String sensitiveInformation;
	private String sourceType;
	private String enteredBy;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getBarrierDescription()
	{
		return barrierDescription;
	}

	public void setBarrierDescription(String barrierDescription)
	{
		this.barrierDescription = barrierDescription;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStartDateAsString()
	{
		return startDateAsString;
	}

	public void setStartDateAsString(String startDateAsString)
	{
		this.startDateAsString = startDateAsString;
	}

	public String getEndDateAsString()
	{
		return endDateAsString;
	}

	public void setEndDateAsString(String endDateAsString)
	{
		this.endDateAsString = endDateAsString;
	}

	public String getLastActivityDateAsString()
	{
		return lastActivityDateAsString;
	}

	public void setLastActivityDateAsString(String lastActivityDateAsString)
	{
		this.lastActivityDateAsString = lastActivityDateAsString;
	}

	public String getSensitivity()
	{
		return sensitivity;
	}

	public void setSensitivity(String sensitivity)
	{
		this.sensitivity = sensitivity;
	}

	public String getSensitiveInformation()
	{
		return sensitiveInformation;
	}

	public void setSensitiveInformation(String sensitiveInformation)
	{
		this.sensitiveInformation = sensitiveInformation;
	}

	public String getSourceType()
	{
		return sourceType;
	}

	public void setSourceType(String sourceType)
	{
		this.sourceType = sourceType;
	}

	public String getEnteredBy()
	{
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy)
	{
		this.enteredBy = enteredBy;
	}
}
