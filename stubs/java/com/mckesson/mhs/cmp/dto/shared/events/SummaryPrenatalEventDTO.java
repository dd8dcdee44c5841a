/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for the summary of a prenatal event.
 */
public class SummaryPrenatalEventDTO implements SummaryPrenatalEvent, Serializable
{
	private String eventDateAsString;
	private String edcDateAsString;
	private String lastMenstrualDateAsString;
	private String firstPrenatalVisitDateAsString;
	private Integer eventSeq;
	private String eventDescription;
	private String birthCount;
	private String gestationAge;
	private String obProvider;
	private String prenatalCare;
	private Date eventDate;
	private Date edcDate;
	private Date lastMenstrualDate;
	private Date firstPrenatalVisitDate;
	private String memberId;
	private Integer caseSeq;

	public String getEventDateAsString()
	{
		return eventDateAsString;
	}

	public void setEventDateAsString(String eventDateAsString)
	{
		this.eventDateAsString = eventDateAsString;
	}

	public String getEDCDateAsString()
	{
		return edcDateAsString;
	}

	public void setEDCDateAsString(String edcDateAsString)
	{
		this.edcDateAsString = edcDateAsString;
	}

	public String getLastMenstrualDateAsString()
	{
		return lastMenstrualDateAsString;
	}

	public void setLastMenstrualDateAsString(String lastMenstrualDateAsString)
	{
		this.lastMenstrualDateAsString = lastMenstrualDateAsString;
	}

	public String getFirstPrenatalVisitDateAsString()
	{
		return firstPrenatalVisitDateAsString;
	}

	public void setFirstPrenatalVisitDateAsString(String firstPrenatalVisitDateAsString)
	{
		this.firstPrenatalVisitDateAsString = firstPrenatalVisitDateAsString;
	}

	public Integer getEventSeq()
	{
		return eventSeq;
	}

	public void setEventSeq(Integer eventSeq)
	{
		this.eventSeq = eventSeq;
	}

	public String getEventDescription()
	{
		return eventDescription;
	}

	public void setEventDescription(String eventDescription)
	{
		this.eventDescription = eventDescription;
	}

	public String getBirthCount()
	{
		return birthCount;
	}

	public void setBirthCount(String birthCount)
	{
		this.birthCount = birthCount;
	}

	public String getGestationAge()
	{
		return gestationAge;
	}

	public void setGestationAge(String gestationAge)
	{
		this.gestationAge = gestationAge;
	}

	public String getOBProvider()
	{
		return obProvider;
	}

	public void setOBProvider(String obProvider)
	{
		this.obProvider = obProvider;
	}

	public String getPrenatalCare()
	{
		return prenatalCare;
	}

	public void setPrenatalCare(String prenatalCare)
	{
		this.prenatalCare = prenatalCare;
	}

	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	public Date getEDCDate()
	{
		return edcDate;
	}

	public void setEDCDate(Date edcDate)
	{
		this.edcDate = edcDate;
	}

	public Date getLastMenstrualDate()
	{
		return lastMenstrualDate;
	}

	public void setLastMenstrualDate(Date lastMenstrualDate)
	{
		this.lastMenstrualDate = lastMenstrualDate;
	}

	public Date getFirstPrenatalVisitDate()
	{
		return firstPrenatalVisitDate;
	}

	public void setFirstPrenatalVisitDate(Date firstPrenatalVisitDate)
	{
		this.firstPrenatalVisitDate = firstPrenatalVisitDate;
	}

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
}
