/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a search for a member's interviews (assessments); the date and time is MM/dd/yyyy hh:mm a
 * text.
 */
public class InterviewSearchResultDTO implements Serializable
{
	private Integer interviewSeq;
	private String memberId;
	private String interviewName;
	private String interviewTypeDescription;
	private String intervewStatusDescription;
	private String interviewDateAndTimeAsString;
	private String caseTypeDescription;

	public Integer getInterviewSeq()
	{
		return interviewSeq;
	}

	public void setInterviewSeq(Integer interviewSeq)
	{
		this.interviewSeq = interviewSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getInterviewName()
	{
		return interviewName;
	}

	public void setInterviewName(String interviewName)
	{
		this.interviewName = interviewName;
	}

	public String getInterviewTypeDescription()
	{
		return interviewTypeDescription;
	}

	public void setInterviewTypeDescription(String interviewTypeDescription)
	{
		this.interviewTypeDescription = interviewTypeDescription;
	}

	public String getIntervewStatusDescription()
	{
		return intervewStatusDescription;
	}

	public void setIntervewStatusDescription(String intervewStatusDescription)
	{
		this.intervewStatusDescription = intervewStatusDescription;
	}

	public String getInterviewDateAndTimeAsString()
	{
		return interviewDateAndTimeAsString;
	}

	public void setInterviewDateAndTimeAsString(String interviewDateAndTimeAsString)
	{
		this.interviewDateAndTimeAsString = interviewDateAndTimeAsString;
	}

	public String getCaseTypeDescription()
	{
		return caseTypeDescription;
	}

	public void setCaseTypeDescription(String caseTypeDescription)
	{
		this.caseTypeDescription = caseTypeDescription;
	}
}
